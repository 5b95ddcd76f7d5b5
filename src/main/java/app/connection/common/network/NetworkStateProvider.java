package app.connection.common.network;

import app.connection.common.transport.reconnect.TransportClient;

/**
 * The current network as a reconnect decision reads it: the transport client that reaches it, or
 * null without a usable network.
 */
public interface NetworkStateProvider {
    /**
     * Null means no usable network, so callers check before reconnecting.
     */
    TransportClient getClient();
}
