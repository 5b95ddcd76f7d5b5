package app.connection.test;

/**
 * The start request a config validator checks the config against; the transport factory of the
 * session being started is one.
 */
public interface CallbackProvider {
}
