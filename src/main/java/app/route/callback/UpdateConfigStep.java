/*
 * Runs after new tunnel settings are fetched. While connected, it rebuilds the start parameters
 * from host, token, config, extras and the session's current attempt, stores them, points
 * reconnection at them and hands the settings to the running protocol.
 */
package app.route.callback;

import android.os.Bundle;

import java.util.Objects;

import app.network.reconnect.ConnectionTarget;
import app.vpn.sdk.reconnect.ReconnectionManager;
import app.vpn.sdk.service.tunnel.TunnelConfig;
import app.vpn.sdk.service.tunnel.TunnelSettings;
import bolts.Task;
import bolts.Continuation;

/**
 * Applies a new configuration and the task's tunnel settings while connected;
 * in any other state the update is skipped.
 */
public final class UpdateConfigStep implements Continuation {

    public final ProtocolController controller;
    public final String host;
    public final String token;
    public final TunnelConfig config;
    public final Bundle extras;

    @Override
    public final Object then(Task task) {
        ProtocolController controller = this.controller;
        String host = this.host;
        String token = this.token;
        TunnelConfig config = this.config;
        Bundle extras = this.extras;

        // The state is read once, so a change after this line does not alter which branch runs.
        ConnectionState state = controller.sessionState.getState();
        controller.logger.debug(null, "Update config in " + state);
        if (state == ConnectionState.CONNECTED) {
            // The target is stored and given to reconnection before credentials are applied, so a
            // later reconnect uses the new target even if applyCredentials throws.
            ConnectionTarget connectionTarget = controller.connectionHost.createStartParams(
                    host,
                    token,
                    config,
                    extras,
                    controller.sessionState.attempt
            );

            controller.connectionHost.storeStartParams(connectionTarget);

            ReconnectionManager reconnection = controller.reconnection;
            Objects.requireNonNull(reconnection, (String) null);

            reconnection.updateTarget(connectionTarget);

            VpnProtocol protocol = controller.protocol;
            Objects.requireNonNull(protocol, (String) null);
            // The previous task must have succeeded with a result; a null result throws
            // NullPointerException after the new target is already stored.
            TunnelSettings tunnelSettings = (TunnelSettings) task.getResult();
            Objects.requireNonNull(tunnelSettings, (String) null);

            protocol.applyCredentials(tunnelSettings);

        } else {
            controller.logger.debug(null, "Update config not in connected. Skip");
        }
        // Both branches return null, so the chain gets no value from this step.
        return null;
    }

    public UpdateConfigStep(ProtocolController controller, String host, String token,
                            TunnelConfig config, Bundle extras) {
        this.controller = controller;
        this.host = host;
        this.token = token;
        this.config = config;
        this.extras = extras;
    }
}
