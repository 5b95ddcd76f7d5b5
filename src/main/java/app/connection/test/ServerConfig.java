package app.connection.test;

import app.connection.core.remote.ListenerRegistry;
import app.route.callback.ConnectionState;

import java.util.concurrent.Executor;

import bolts.Task;

/**
 * The SDK's side of the remote VPN service: the service client (registry) that binds to it, starts,
 * stops and updates the VPN and fans out its listeners, and the state query.
 */
public class ServerConfig {
    public final ListenerRegistry registry;
    public final Connector connector;

    /**
     * The binding of the service: bind() gives the bound service once connected; the work after it
     * runs on bindExecutor, results are handed on on resultExecutor.
     */
    public static final class Connector {
        public final ListenerRegistry registry;
        public final Executor bindExecutor;
        public final Executor resultExecutor;

        public Connector(ListenerRegistry registry) {
            this.registry = registry;
            // Both executors are taken from the registry once, at construction.
            this.bindExecutor = registry.workExecutor;
            this.resultExecutor = registry.callbackExecutor;
        }

        public Task bind() {
            // The same request as ServerConfig.prepare; both go to the registry.
            return registry.prepare();
        }
    }

    public ServerConfig(ListenerRegistry registry) {
        this.registry = registry;
        this.connector = new Connector(registry);
    }

    public Task prepare() {
        return registry.prepare();
    }

    /**
     * The VPN's current state, as the service answers it.
     */
    public Task<ConnectionState> getState() {
        // A fresh callback on each call, so every query gets its own task.
        PromiseResultCallback<ConnectionState> state = new PromiseResultCallback<>();
        registry.getState(state);
        return state.callback.getTask();
    }

    public Task<ConnectionState> getInstance() {
        // An alias of getState. Each call asks the service again; nothing is cached.
        return getState();
    }
}
