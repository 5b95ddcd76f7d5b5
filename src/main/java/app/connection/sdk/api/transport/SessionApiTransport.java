package app.connection.sdk.api.transport;

import app.connection.api.errors.InvalidUrlException;
import app.connection.api.http.callback.ApiCallback;
import app.connection.test.TransportSession;

import java.util.Collections;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends API requests through a tunnel session's HTTP client: a post carries its fields as a form,
 * a get as query parameters. A URL that cannot be built fails with InvalidUrlException.
 */
public class SessionApiTransport {
    public final TransportSession session;

    /**
     * Keeps only the builder's session; the builder itself is not held.
     */
    public SessionApiTransport(Builder builder) {
        this.session = builder.session;
    }

    public void post(String url, String path, Map<String, String> fields, ApiCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // Fields are added in the map's iteration order; an empty map gives an empty form body.
        for (Map.Entry<String, String> field : fields.entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        // The URL gets no query parameters, so a post's fields travel only in the form body.
        HttpUrl target = session.client.buildUrl(url, path, Collections.<String, String>emptyMap());
        // A null target means the URL could not be built; no request is made and send reports the
        // failure.
        send(target == null ? null : new Request.Builder().url(target).post(form.build()).build(), callback);
    }

    public void get(String url, String path, Map<String, String> params, ApiCallback callback) {
        // For a get, params become the query of the URL.
        HttpUrl target = session.client.buildUrl(url, path, params);
        send(target == null ? null : new Request.Builder().url(target).get().build(), callback);
    }

    private void send(Request request, ApiCallback callback) {
        // The callback gets InvalidUrlException at once, on the caller's thread, and nothing is
        // enqueued.
        if (request == null) {
            callback.onFailure(new InvalidUrlException());
        } else {
            session.client.enqueue(request, callback);
        }
    }

    public static class Builder {
        public TransportSession session;
    }

    /**
     * Sets up the HTTP client of each tunnel session.
     */
    public interface ClientListener {
        void configureClient(OkHttpClient.Builder builder);
    }
}
