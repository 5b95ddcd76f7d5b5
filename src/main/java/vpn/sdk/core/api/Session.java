package vpn.sdk.core.api;

import app.connection.api.http.ApiRequest;

import okhttp3.Request;

/**
 * The API request a result belongs to (app.callback.Callback.onSuccess), under the name that
 * callback takes it by.
 */
public class Session extends ApiRequest {
    public Session(Request request) {
        // Only passes the request on to ApiRequest.
        super(request);
    }
}
