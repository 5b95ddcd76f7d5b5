package app.transport.connect;

import app.connection.test.TransportConfig;
import app.core.transport.provider.credentials.ConnectionProvider;

/**
 * The transport config chosen for a connect and its credentials provider (null when it could not
 * be created).
 */
public class CredentialsResult {
    public final TransportConfig config;
    /**
     * Null when the provider could not be created, so callers must check it before use.
     */
    public final ConnectionProvider credentials;

    public CredentialsResult(TransportConfig config, ConnectionProvider credentials) {
        this.config = config;
        this.credentials = credentials;
    }
}
