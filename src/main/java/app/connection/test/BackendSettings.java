package app.connection.test;

/**
 * The stored state of the backend clients in the preference store: each partner client's access
 * token, kept under its carrier id.
 */
public class BackendSettings {
    public final ConfigSource source;

    public BackendSettings(ConfigSource source) {
        this.source = source;
    }

    /**
     * Each call gives a new store over the same source, keyed by carrierId.
     */
    public AccessTokenStore tokenStore(String carrierId) {
        return new AccessTokenStore(source, carrierId);
    }
}
