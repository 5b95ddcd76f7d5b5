package app.connection.sdk.api.auth;

/**
 * Where the backend's access token for API calls is read from; empty when not logged in.
 */
public interface TokenSource {
    /**
     * Read at call time; an empty result means no login.
     */
    String getAccessToken();
}
