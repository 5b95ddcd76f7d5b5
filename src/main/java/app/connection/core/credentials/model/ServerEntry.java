package app.connection.core.credentials.model;

/**
 * A server of the credentials as the tunnel connects to it.
 */
public interface ServerEntry {
    String getIp();
}
