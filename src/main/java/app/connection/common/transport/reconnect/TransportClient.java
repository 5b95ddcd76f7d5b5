package app.connection.common.transport.reconnect;

/**
 * What a reconnect goes through on the current network (NetworkStateProvider).
 */
public interface TransportClient {
}
