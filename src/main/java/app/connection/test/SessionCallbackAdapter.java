package app.connection.test;

import bolts.Task;

import app.connection.core.callbacks.ResultCallback;
import app.connection.core.callbacks.StateListener;
import app.connection.core.exceptions.VPNException;
import app.connection.core.state.ConnectionState;

/**
 * Turns a one-off status result into StateListener calls. Both outcomes are posted to the task
 * pool rather than run on the caller's thread.
 */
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
    public void onError(VPNException vex) {
        Task.call(new NotifyErrorTask(listener, vex), UnifiedSdkCore.taskPool);
    }
}
