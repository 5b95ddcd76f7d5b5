/*
 * Runs after a task that yields the SessionApiTransport. On success it passes the stored url,
 * path, fields and callback to the transport. On fault it reports the task's error to the
 * callback, wrapped in an ApiException.
 */
package app.connection.test;

import app.connection.api.errors.ApiException;
import app.connection.sdk.api.callbacks.ApiCallback;
import app.connection.sdk.api.response.ApiResponse;
import app.connection.sdk.api.transport.SessionApiTransport;

import java.util.Map;

import bolts.Continuation;
import bolts.Task;

/**
 * Sends a get request through the connected transport; a failed connect fails the request.
 * PostRequestContinuation sends a post the same way.
 */
public class GetRequestContinuation implements Continuation {
    public final String url;
    public final String path;
    /**
     * For a get these become query parameters of the built URL.
     */
    public final Map<String, String> fields;
    public final ApiCallback<ApiResponse> callback;

    public GetRequestContinuation(String url, String path, Map<String, String> fields, ApiCallback<ApiResponse> callback) {
        this.url = url;
        this.path = path;
        this.fields = fields;
        this.callback = callback;
    }

    @Override
    public Object then(Task task) {
        if (task.isFaulted()) {
            callback.onFailure(new ApiException("No API session", task.getError()));
        } else {
            send((SessionApiTransport) task.getResult());
        }
        // The continuation's own task always completes with null, and the request's outcome
        // reaches the caller only through the callback.
        return null;
    }

    /**
     * Subclasses override this to send another kind of request with the same stored arguments.
     */
    protected void send(SessionApiTransport transport) {
        transport.get(url, path, fields, callback);
    }
}
