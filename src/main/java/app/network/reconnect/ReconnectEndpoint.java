package app.network.reconnect;

/**
 * What a reconnect connects to again (ConnectionTarget, the last start's parameters).
 */
public interface ReconnectEndpoint {
}
