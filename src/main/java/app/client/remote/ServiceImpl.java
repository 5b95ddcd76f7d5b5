package app.client.remote;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.ipc.RemoteService;

/**
 * The service side of the RemoteService binder: a task started by startTask runs on the executor;
 * the tasks map (keyed by message id) is also the lock its users take.
 */
public abstract class ServiceImpl extends RemoteService.ServiceStub {
    public final Executor executor;
    /**
     * A plain HashMap, so every reader and writer must hold this map's lock, as the class comment
     * says.
     */
    public final Map<String, Object> tasks = new HashMap<>();

    public ServiceImpl(Executor executor) {
        this.executor = executor;
    }
}
