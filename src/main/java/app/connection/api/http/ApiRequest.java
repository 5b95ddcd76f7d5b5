package app.connection.api.http;

import okhttp3.Request;

/**
 * The request an API answer belongs to.
 */
public class ApiRequest {
    public final Request request;

    public ApiRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return "ApiRequest{" + request.method() + " " + request.url() + '}';
    }
}
