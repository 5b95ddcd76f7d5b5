/*
 * Adapts a ResultCallback of ConnectionState to a StateListener. Each success or error is handed
 * to a task run on the core task pool, so the listener is called there and not on the thread that
 * delivered the result.
 */
package app.connection.test;

import bolts.Task;

import app.vpn.callback.ResultCallback;
import app.vpn.callback.StateListener;
import vpn.exceptions.VpnException;
import app.route.callback.ConnectionState;

public class SessionCallbackAdapter implements ResultCallback<ConnectionState> {

    public final StateListener listener;

    public SessionCallbackAdapter(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ConnectionState state) {
        Task.call(new NotifyStateTask(listener, state), UnifiedSdkCore.taskPool);
    }

    @Override
    public void onError(VpnException vex) {
        Task.call(new NotifyErrorTask(listener, vex), UnifiedSdkCore.taskPool);
    }
}
