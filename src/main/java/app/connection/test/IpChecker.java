/*
 * Asks an HTTP service for the device's public address and reports it together with its IP
 * version. checkIp builds a GET request on the shared ApiClient, and the request's callback
 * completes a TaskCompletionSource. A JSON body with an "ip" field is parsed and classed as IPv4
 * or IPv6, and any failure becomes the task's error. The returned task is that result passed
 * through CarrierStateUpdater, which receives this checker.
 */
package app.connection.test;

import java.util.HashMap;

import org.json.JSONObject;

import app.connection.api.errors.ApiException;
import app.connection.api.errors.InvalidUrlException;
import app.connection.api.http.ApiRequest;
import app.connection.api.http.callback.ApiCallback;
import app.connection.api.http.client.ApiClient;
import app.connection.api.http.response.ApiResponse;
import bolts.Task;
import bolts.TaskCompletionSource;
import inet.ipaddr.IPAddress;
import inet.ipaddr.IPAddressString;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class IpChecker {

    public final ApiClient client;
    public IpCheckResult result = null;
    public IpChecker(ApiClient restClient) {
        this.client = restClient;
    }

    public Task<IpCheckResult> checkIp() {
        final TaskCompletionSource<IpCheckResult> message = new TaskCompletionSource<IpCheckResult>();
        ApiClient client = this.client;
        HashMap<String, String> headers = new HashMap<>();
        ApiCallback callback = new ApiCallback() {
            @Override public void onFailure(ApiException error) {
                message.setError(error);
            }

            @Override
            public void onSuccess(ApiRequest request, Object response) {
                ApiResponse result = (ApiResponse) response;
                try {
                    String body = result.body;
                    JSONObject jsonObject = new JSONObject(body);
                    String ip = jsonObject.getString("ip");

                    IPAddressString address = new IPAddressString(ip, IPAddressString.DEFAULT_VALIDATION_OPTIONS);
                    // validate() throws on a malformed address; that, a missing "ip" key or a body
                    // that is not JSON all land in the catch below.
                    address.validate();
                    IPAddress parsed =  address.getAddress();

                    // 4 = IPv4, 6 = IPv6, 0 = neither
                    if (parsed.isIPv4()) {
                        message.setResult(new IpCheckResult(ip, 4));
                    } else if (parsed.isIPv6())  {
                        message.setResult(new IpCheckResult(ip, 6));
                    } else {
                        message.setResult(new IpCheckResult(ip, 0));
                    }
                } catch (Throwable e) {
                    // Every parse failure is wrapped in IllegalArgumentException, so a bad
                    // response shows up as one error type, while request failures keep their
                    // ApiException.
                    message.setError(new IllegalArgumentException(e));
                }
            }
        };
        // The URL comes from the ip.check.url system property when it is set and from the built-in
        // default otherwise; no extra headers are sent.
        HttpUrl request = client.buildUrl(System.getProperty("ip.check.url", "https://api64.ipify.org/?format=json"), "", headers);
        if (request != null) {
            Request.Builder builder = new Request.Builder();
            builder.url(request);
            RequestBody body = null;
            builder.method("GET", body);
            client.enqueue(builder.build(), callback);
        } else {
            // When no URL can be built, the callback fails at once, so the source task is already
            // faulted with InvalidUrlException before checkIp returns.
            callback.onFailure(new InvalidUrlException());
        }

        return message.getTask().continueWith(new CarrierStateUpdater(this));
    }

    /**
     * The address the service saw and its IP version.
     */
    public static class IpCheckResult {
        public final int ipVersion;
        public final String ip;
        public IpCheckResult(String address, int version) {
            ipVersion = version;
            ip = address;
        }
    }
}
