package app.connection.test;

/**
 * What a config validator is told about the session it validates: the start request
 * (app.core.sdk.TransportFactory).
 */
public interface CallbackProvider {
}
