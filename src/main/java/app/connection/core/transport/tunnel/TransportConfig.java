package app.connection.core.transport.tunnel;

/**
 * What a tunnel session (TransportSession) is opened with: the reconnect request of its session
 * config.
 */
public class TransportConfig {
}
