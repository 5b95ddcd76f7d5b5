package app.connection.test;

/**
 * The SDK's connection info as LoadCallback reads it: what the core's connect chain yields
 * (ConnectRequest) is one.
 */
public interface ConnectionInfo {
}
