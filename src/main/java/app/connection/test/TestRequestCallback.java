package app.connection.test;

import java.io.IOException;

import bolts.TaskCompletionSource;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import vpn.exceptions.VpnException;

/**
 * Completes the test with the request's outcome: a NamedValue without a value when the test URL
 * answered 2xx, else one naming the error (the HTTP code, or the failure's tracker name). A
 * cancelled test stays cancelled.
 */
public final class TestRequestCallback implements Callback {
    public final ConnectionTestConfig config;
    public final TaskCompletionSource completion;

    public TestRequestCallback(ConnectionTestConfig config, TaskCompletionSource completion) {
        this.config = config;
        this.completion = completion;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The URL is logged, then the failure becomes a result, so this callback never faults the
        // test task.
        ConnectionTestConfig.TAG.warn(e, "Test request to %s failed", call.request().url());
        // trySetResult leaves a cancelled or already completed task as it is.
        completion.trySetResult(new NamedValue(VpnException.cast(e).toTrackerName()));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is closed at once, since only the status code is used.
        response.close();
        // A 2xx answer gives a NamedValue with a null value. Any other answer gives, for example,
        // "HTTP 503".
        completion.trySetResult(new NamedValue(response.isSuccessful() ? null : "HTTP " + response.code()));
    }
}
