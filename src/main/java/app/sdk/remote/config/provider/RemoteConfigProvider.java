package app.sdk.remote.config.provider;

import app.connection.api.errors.ApiException;
import app.connection.api.errors.InvalidUrlException;
import app.connection.api.http.ApiRequest;
import app.connection.api.http.callback.ApiCallback;
import app.connection.api.http.client.ApiClient;
import app.connection.api.transport.TransportException;
import app.connection.test.AccessTokenStore;
import app.device.DeviceParams;
import app.model.CallbackData;
import app.sdk.remote.config.cache.CredentialsCache;
import bolts.Task;
import bolts.TaskCompletionSource;
import vpn.exceptions.VpnException;
import vpn.exceptions.NetworkRelatedException;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Makes one partner client's calls to the backend at its base URL: the requests, the reading of
 * their answers, and the stored access token, device params and loaded credentials they use.
 */
public class RemoteConfigProvider {
    public final ApiClient client;
    public final ClientInfo clientInfo;
    public final Gson gson;
    public final DeviceParams deviceParams;
    public final AccessTokenStore tokens;
    public final Executor executor;
    public final ConfigLoader configLoader = new ConfigLoader();
    public final CredentialsCache cache = new CredentialsCache();
    /**
     * The credentials session of the last credentials loaded; empty before any.
     */
    public volatile String sessionId = "";

    /**
     * The error answer of the backend.
     */
    public static class ErrorAnswer {
        @SerializedName("result") public String result;
        @SerializedName("error") public String error;
    }

    public RemoteConfigProvider(ApiClient client, ClientInfo clientInfo, Gson gson, DeviceParams deviceParams,
            AccessTokenStore tokens, Executor executor) {
        this.client = client;
        this.clientInfo = clientInfo;
        this.gson = gson;
        this.deviceParams = deviceParams;
        this.tokens = tokens;
        this.executor = executor;
    }

    /**
     * The stored access token ("" when not logged in), read on the executor.
     */
    public Task<String> load() {
        return Task.call(tokens::getAccessToken, executor);
    }

    public Task<CallbackData> get(String path, Map<String, String> params) {
        HttpUrl url = client.buildUrl(clientInfo.getBaseUrl(), path, params);
        // A URL the client cannot build fails the task with InvalidUrlException, and nothing is
        // sent.
        return url == null ? failedUrl() : call(new Request.Builder().url(url).get().build());
    }

    public Task<CallbackData> post(String path, Map<String, String> form) {
        // The parameters go in the form body, so the URL is built with no query.
        HttpUrl url = client.buildUrl(clientInfo.getBaseUrl(), path, Collections.emptyMap());
        if (url == null) {
            return failedUrl();
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            // Fields are added in the form map's iteration order.
            body.add(field.getKey(), field.getValue());
        }
        return call(new Request.Builder().url(url).post(body.build()).build());
    }

    /**
     * The answer read as type. An error answer throws PartnerApiException with the backend's result
     * code; an answer that cannot be read throws it with PARSE_EXCEPTION.
     */
    public <T> T parse(CallbackData answer, Class<T> type) throws PartnerApiException {
        try {
            // Any status outside 200–299 is an error answer, whatever its body holds; e.g. HTTP
            // 404 throws even when its body would parse as type.
            if (answer.httpCode < 200 || answer.httpCode >= 300) {
                ErrorAnswer error = gson.fromJson(answer.body, ErrorAnswer.class);
                // An error answer without a result code counts as unreadable and ends as
                // PARSE_EXCEPTION below.
                if (error == null || error.result == null) {
                    throw new JsonParseException("HTTP " + answer.httpCode + " without a result");
                }
                // A missing error message becomes the string "null" through String.valueOf.
                throw new PartnerApiException(error.result, String.valueOf(error.error));
            }
            T result = gson.fromJson(answer.body, type);
            // Gson gives null for an empty or null body; that counts as unreadable too.
            if (result == null) {
                throw new JsonParseException("Empty answer");
            }
            return result;
        } catch (JsonParseException e) {
            // The PartnerApiException thrown above is not a JsonParseException, so it passes this
            // catch with its own code.
            throw new PartnerApiException(PartnerApiException.CODE_PARSE_EXCEPTION, String.valueOf(e.getMessage()));
        }
    }

    /**
     * A transport failure ends the task as a NetworkRelatedException around the
     * TransportException.
     */
    public Task<CallbackData> call(Request request) {
        final TaskCompletionSource<CallbackData> result = new TaskCompletionSource<>();
        client.enqueue(request, new ApiCallback() {
            @Override
            public void onSuccess(ApiRequest request, Object response) {
                // The client's response must be a CallbackData; it is cast without a check.
                result.setResult((CallbackData) response);
            }

            @Override
            public void onFailure(ApiException error) {
                // Transport failures become NetworkRelatedException, which keeps them apart from
                // backend errors; every other error goes through VpnException.cast.
                result.setError(error instanceof TransportException ? new NetworkRelatedException(error) : VpnException.cast(error));
            }
        });
        return result.getTask();
    }

    private Task<CallbackData> failedUrl() {
        // Fails at once, without a request, as a VpnException.
        return Task.forError(VpnException.cast(new InvalidUrlException()));
    }
}
