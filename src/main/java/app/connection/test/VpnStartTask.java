/*
 * Continuation that starts the VPN through the listener registry. Once registry.prepare succeeds,
 * StartVpnTask runs on the work executor with the config's country, reason and app policy plus the
 * extras. ConnectResultTask then runs on the callback executor with a CompletableResult. The
 * caller gets that result's task, not the internal chain.
 */
package app.connection.test;

import android.os.Bundle;

import service.ipc.client.ConnectResultTask;
import app.connection.core.remote.ListenerRegistry;
import service.ipc.client.StartVpnTask;
import app.connection.core.vpn.SessionPolicies;
import bolts.Task;
import bolts.Continuation;

import com.anchorfree.sdk.SessionConfig;

import java.util.Objects;

public final class VpnStartTask implements Continuation {

    public final CarrierVpnSession state;
    public final SessionConfig config;
    public final Bundle extras;

    public VpnStartTask(CarrierVpnSession state, SessionConfig config, Bundle extras) {
        this.state = state;
        this.config = config;
        this.extras = extras;
    }

    @Override
    public final Object then(Task task) {
        // The incoming task is ignored; only the stored session, config and extras drive the
        // start.
        CarrierVpnSession state = this.state;
        SessionConfig config = this.config;
        Bundle extras = this.extras;
        ServerConfig serverConfig = state.serviceHub;
        String country = config.getCountry();
        String reason = config.getReason();
        SessionPolicies.AppPolicy appPolicy = config.getAppPolicy();
        Objects.requireNonNull(serverConfig);
        CompletableResult result = new CompletableResult();
        ListenerRegistry registry = serverConfig.registry;
        registry.logger.debug(null, "Start vpn and check bound");
        Task ready = registry.prepare();
        // onSuccessTask skips StartVpnTask if prepare fails, while continueWith always runs
        // ConnectResultTask, so it also receives failures from either step.
        ready.onSuccessTask(
            new StartVpnTask(registry, country, reason, appPolicy, extras),
            registry.workExecutor
        ).continueWith(
            new ConnectResultTask(registry, result),
            registry.callbackExecutor,
            null
        );
        return result.result.getTask();
    }
}
