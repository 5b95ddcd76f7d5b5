/*
 * Bolts continuation that ignores its predecessor's result. It builds a start Bundle from the
 * config and client info, saves both on the settings executor, and then chains VpnStartTask with
 * the same config and Bundle.
 */
package app.connection.test;

import android.os.Bundle;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

import bolts.Task;
import bolts.Continuation;

// Saves the config and client info of this start, then continues with the VPN start task.
public final class SessionStartTask implements Continuation {
    public final CarrierVpnSession deps;
    public final SessionConfig sessionConfig;

    public SessionStartTask(CarrierVpnSession deps, SessionConfig sessionConfig) {
        this.deps = deps;
        this.sessionConfig = sessionConfig;
    }

    @Override
    public Object then(Task prevTaskResult) {
        final CarrierVpnSession svc = deps;
        final SessionConfig config = sessionConfig;

        Bundle data =
                svc.notifier.buildBundle(config, null, svc.clientInfo, "3.5.0", false);

        SdkSession settings = svc.settings;
        ClientInfo clientInfo = svc.clientInfo;
        // Bolts continueWithTask runs VpnStartTask after the save completes, even if the save
        // failed. The returned task lets callers wait for the whole chain.
        return Task
                .call(new LastStartSaver(settings, config, clientInfo), settings.executor)
                .continueWithTask(new VpnStartTask(svc, config, data));
    }
}
