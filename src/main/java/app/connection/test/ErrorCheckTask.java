package app.connection.test;

import service.ipc.task.TunnelCallback;
import bolts.Task;
import bolts.Continuation;

/**
 * Stateless continuation, shared through INSTANCE.
 */
public final class ErrorCheckTask implements Continuation {

    public static final ErrorCheckTask INSTANCE = new ErrorCheckTask();

    @Override
    public final Object then(Task task) throws Exception {
        TunnelCallback callback = SessionContext.TUNNEL_CALLBACK;
        // A faulted task's error is rethrown so the failure carries on; otherwise TRUE.
        if (task.isFaulted()) {
            throw task.getError();
        }
        return Boolean.TRUE;
    }
}
