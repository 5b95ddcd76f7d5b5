package app.connection.common.transport.reconnect;

import app.connection.core.transport.tunnel.TransportConfig;

/**
 * A reconnect decision (ConnectionStateTask): whether the VPN restarts, the transport client of the
 * current network and the handler that carries it out. A tunnel session is opened with it.
 */
public class ReconnectRequest extends TransportConfig {
    public final boolean restart;
    public final TransportClient client;
    public final Object handler;

    /**
     * All fields are final, so a changed decision needs a new request.
     */
    public ReconnectRequest(boolean restart, TransportClient client, Object handler) {
        this.restart = restart;
        this.client = client;
        this.handler = handler;
    }
}
