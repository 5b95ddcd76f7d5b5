package app.connection.api.http.client;

import app.connection.api.http.ApiRequest;
import app.connection.api.http.callback.ApiCallback;
import app.connection.api.http.response.ApiResponse;
import app.connection.api.transport.TransportException;
import app.connection.vpn.api.client.setup.ClientSetup;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HTTP client every backend call goes through: an OkHttp client set up by the given
 * ClientSetup (the SDK's ClientConfigurer).
 */
public class ApiClient {

    /**
     * The app's own setup of the API client, run after the SDK's; DefaultSettings adds nothing.
     */
    public interface Settings extends ClientSetup {
        int TYPE = 1;
    }

    public final OkHttpClient client;

    public ApiClient(ClientSetup setup) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The setup must change the builder before build(); the client is fixed afterwards.
        setup.configure(builder);
        client = builder.build();
    }

    /**
     * url with path appended and params added to its query, e.g. ("http://h/", "user/login", {})
     * gives http://h/user/login. Null when url is not an http or https URL.
     */
    public HttpUrl buildUrl(String url, String path, Map<String, String> params) {
        // Null for anything but an absolute http or https URL.
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) {
            return null;
        }
        HttpUrl.Builder builder = base.newBuilder();
        // An empty path leaves the base URL's path as it is.
        if (!path.isEmpty()) {
            // Slashes split the path into segments, e.g. user/login adds two segments.
            builder.addPathSegments(path);
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            // The builder encodes each key and value.
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build();
    }

    /**
     * Sends the request on OkHttp's threads. Any HTTP answer reaches onSuccess as an ApiResponse;
     * a transport failure reaches onFailure as a TransportException.
     */
    public void enqueue(final Request request, final ApiCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new TransportException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body, releasing the connection, even when reading
                // it fails.
                try (ResponseBody body = response.body()) {
                    // A response without a body is passed on as an empty string.
                    String text = body == null ? "" : body.string();
                    callback.onSuccess(new ApiRequest(request), new ApiResponse(text, response.code()));
                } catch (IOException e) {
                    // The HTTP answer came, but reading its body failed, so it is reported as a
                    // transport failure.
                    callback.onFailure(new TransportException(e));
                }
            }
        });
    }
}
