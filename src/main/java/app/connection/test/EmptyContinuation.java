package app.connection.test;

/**
 * Shared stateless continuation that discards the previous result and yields null.
 */
public final class EmptyContinuation implements app.connection.tasks.Continuation {
    public static final EmptyContinuation instance = new EmptyContinuation();

    @Override
    public final Object run(app.connection.tasks.Message message) {
        service.ipc.task.TunnelCallback logger = RemoteFileListener.TAG;
        return null;
    }
}
