/*
 * Stops the VPN as one step of a task chain. The incoming task's result is ignored, and the stop
 * goes through the registry of the session's service hub. The step's outcome is the result
 * completion, not the chain built here.
 */
package app.connection.test;

import app.connection.core.remote.ListenerRegistry;
import service.ipc.client.ConnectResultTask;
import service.ipc.client.StopVpnTask;

import java.util.Objects;

import bolts.Continuation;
import bolts.Task;

/**
 * Stops the VPN through the service client for the reason; the returned task ends when the
 * service has answered.
 */
public final class StopSessionTask implements Continuation {
    public final CarrierVpnSession state;
    public final String reason;

    public StopSessionTask(CarrierVpnSession state, String reason) {
        this.state = state;
        this.reason = reason;
    }

    @Override
    public Object then(Task task) {
        ServerConfig serverConfig = state.serviceHub;
        // A session without a service hub fails here with NullPointerException, before any stop
        // request is sent.
        Objects.requireNonNull(serverConfig);
        CompletableResult result = new CompletableResult();
        ListenerRegistry registry = serverConfig.registry;
        // StopVpnTask runs on the work executor only if prepare() succeeded. ConnectResultTask
        // then runs on the callback executor whatever the outcome, so a failed prepare or stop
        // still reaches it and its result.
        registry.prepare()
                .onSuccessTask(new StopVpnTask(registry, reason), registry.workExecutor)
                .continueWith(new ConnectResultTask(registry, result), registry.callbackExecutor, null);
        return result.result.getTask();
    }
}
