package app.connection.test;

import service.ipc.task.TunnelCallback;
import app.connection.tasks.Message;
import app.connection.tasks.TaskContinuation;

/**
 * Stateless continuation, shared through INSTANCE.
 */
public final class ErrorCheckTask implements TaskContinuation {

    public static final ErrorCheckTask INSTANCE = new ErrorCheckTask();

    @Override
    public final Object execute(Message task) throws Exception {
        TunnelCallback callback = SessionContext.TUNNEL_CALLBACK;
        // A faulted task's error is rethrown so the failure carries on; otherwise TRUE.
        if (task.isFaulted()) {
            throw task.getError();
        }
        return Boolean.TRUE;
    }
}
