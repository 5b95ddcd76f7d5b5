package sdk.core.remote.callbacks.connection;

import okhttp3.OkHttpClient;

/**
 * Gives the HTTP client the connection test sends its requests with.
 */
public interface ConnectionCallback {
    /**
     * The returned client's timeouts and interceptors apply to every request of the test.
     */
    OkHttpClient getClient();
}
