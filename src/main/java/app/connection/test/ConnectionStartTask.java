package app.connection.test;

import app.vpn.callback.ConnectListener;
import app.connection.tasks.Message;
import app.connection.tasks.TaskContinuation;

/**
 * Once the incoming task finishes, CompletionNotifier reports its outcome to the listener on the
 * session executor; this always returns null.
 */
public final class ConnectionStartTask implements TaskContinuation {

    public final CarrierVpnSession state;
    public final ConnectListener listener;

    public ConnectionStartTask(CarrierVpnSession state, ConnectListener listener) {
        this.state = state;
        this.listener = listener;
    }


    @Override
    public final Object execute(Message task) {
        CarrierVpnSession state = this.state;
        ConnectListener listener = this.listener;
        task.continueWith(
            new CompletionNotifier(listener),
            state.executor,
            null
        );
        return null;
    }
}
