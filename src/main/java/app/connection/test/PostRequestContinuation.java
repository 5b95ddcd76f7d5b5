package app.connection.test;

import app.connection.sdk.api.callbacks.ApiCallback;
import app.connection.sdk.api.response.ApiResponse;
import app.connection.sdk.api.transport.SessionApiTransport;

import java.util.Map;

/**
 * Sends a post request through the connected transport; a failed connect fails the request.
 */
public final class PostRequestContinuation extends GetRequestContinuation {

    public PostRequestContinuation(String url, String path, Map<String, String> fields, ApiCallback<ApiResponse> callback) {
        super(url, path, fields, callback);
    }

    @Override
    protected void send(SessionApiTransport transport) {
        // Only the verb differs from the get request. Connecting and failure routing are
        // inherited.
        transport.post(url, path, fields, callback);
    }
}
