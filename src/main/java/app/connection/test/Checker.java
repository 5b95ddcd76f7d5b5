package app.connection.test;

import bolts.Continuation;
import bolts.Task;

/**
 * Asks the VPN service for its state and keeps it in the session params; a failed earlier step is
 * passed on unchanged.
 */
public final class Checker implements Continuation {
    public final UnifiedSdkCore core;

    public Checker(UnifiedSdkCore core) {
        this.core = core;
    }

    @Override
    public Object then(Task task) {
        // A failed or cancelled task is returned as it is, so the fault or cancellation reaches
        // the next step.
        if (task.isFaulted() || task.isCancelled()) {
            return task;
        }
        ConnectRequest.SessionParams params = (ConnectRequest.SessionParams) task.getResult();
        // The same params object gets the state and is passed on.
        return core.serviceHub.getState().onSuccess(state -> {
            params.state = state.getResult();
            return params;
        });
    }
}
