/*
 * Continuation that turns a credentials result into an update-rules request. It builds the
 * connection bundle from the config, session info and client info, and marks it with
 * extra:update_rules. It then asks the listener registry for state through UpdateCallback, passing
 * the config's country and reason. The returned task is the CompletableResult's task, handed to
 * UpdateCallback.
 */
package app.connection.test;

import android.os.Bundle;

import app.connection.vpn.api.response.SessionInfo;
import app.connection.core.remote.ListenerRegistry;
import service.ipc.client.UpdateCallback;
import bolts.Task;
import bolts.Continuation;

import com.anchorfree.sdk.SessionConfig;

import java.util.Objects;

public final class UpdateRulesConnectTask implements Continuation {

    public final CarrierVpnSession state;
    public final SessionConfig config;

    public UpdateRulesConnectTask(CarrierVpnSession state, SessionConfig config) {
        this.state = state;
        this.config = config;
    }


    @Override
    public final Object then(Task task) {
        CarrierVpnSession state = this.state;
        SessionConfig config = this.config;
        Objects.requireNonNull(state);
        // This runs as an onSuccessTask link after the credentials request, so the result is the
        // fetched SessionInfo.
        SessionInfo data = (SessionInfo) task.getResult();
        Bundle bundle = state.notifier.buildBundle
            (config, data, state.clientInfo, "3.5.0", false);
        bundle.putBoolean("extra:update_rules", true);
        ServerConfig serverConfig = state.serviceHub;
        String country = config.getCountry();
        String reason = config.getReason();
        Objects.requireNonNull(serverConfig);
        CompletableResult result = new CompletableResult();
        ListenerRegistry registry = serverConfig.registry;
        registry.getState(new UpdateCallback(registry, result, country, reason, bundle));
        // Because this task is returned, the CompletionNotifier chained after it waits until
        // UpdateCallback's result task finishes.
        return result.result.getTask();
    }
}
