package app.connection.sdk.api.transport;

import app.connection.sdk.api.callbacks.ApiCallback;
import app.connection.sdk.api.response.ApiResponse;

import java.util.Map;

/**
 * Sends API requests: url, path below it, the request's fields, and the callback that gets the
 * answer. reset drops the current connection.
 */
public interface ApiTransport {
    /**
     * The answer, or the failure, goes to callback; nothing is returned to the caller.
     */
    void post(String url, String path, Map<String, String> fields, ApiCallback<ApiResponse> callback);

    void get(String url, String path, Map<String, String> params, ApiCallback<ApiResponse> callback);

    void reset();
}
