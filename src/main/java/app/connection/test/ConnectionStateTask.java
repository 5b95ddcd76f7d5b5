/*
 * Turns the transport client from the previous task and a stored session config into a
 * ReconnectRequest, or into null when no reconnect is wanted.
 */
package app.connection.test;

import com.anchorfree.sdk.SessionConfig;

import java.util.Objects;

import app.connection.common.transport.reconnect.ReconnectRequest;
import app.connection.common.transport.reconnect.TransportClient;
import bolts.Continuation;
import bolts.Task;

public final class ConnectionStateTask implements Continuation {
    public final VpnController owner;
    public final SessionConfig config;

    public ConnectionStateTask(VpnController controller, SessionConfig sessionConfig) {
        this.owner = controller;
        this.config = sessionConfig;
    }

    @Override
    public final Object then(Task task) {
        VpnController controller = this.owner;
        SessionConfig sessionConfig = this.config;
        Objects.requireNonNull(controller);
        TransportClient client = (TransportClient) task.getResult();
        // Cases: no client gives null. A client with no config gives a request with the first flag
        // true only when restartVpn is set, and null otherwise. With both present, the flag is
        // true unless the config keeps the VPN on reconnect and restartVpn is false.
        if (client == null || sessionConfig == null) {
            return controller.restartVpn && client != null ? new ReconnectRequest(true, client, controller.handler) : null;
        } else {
            return new ReconnectRequest(!sessionConfig.isKeepVpnOnReconnect() || controller.restartVpn, client, controller.handler);
        }
    }
}
