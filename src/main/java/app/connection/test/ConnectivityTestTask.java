/*
 * Runs one connectivity test once a connection status is known. A missing status ends the test at
 * once as failed, recording the time elapsed since startTime. Otherwise an HTTP request to one of
 * the configured test URLs is sent asynchronously, and its outcome, which the CancellationToken
 * can cancel, goes to TestResultContinuation together with the status and attempt.
 */
package app.connection.test;

import java.util.Random;

import vpn.exceptions.VpnException;
import app.connection.core.status.ConnectionStatus;
import bolts.Continuation;
import bolts.CancellationToken;
import bolts.TaskCompletionSource;
import bolts.Task;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ConnectivityTestTask implements Continuation {
    public final ConnectionContext connection;
    public final long startTime;
    public final int attempt;
    public final CancellationToken callback;

    public ConnectivityTestTask(
            ConnectionContext connection,
            long startTime,
            int attempt,
            CancellationToken callback) {
        this.connection = connection;
        this.startTime = startTime;
        this.attempt = attempt;
        this.callback = callback;
    }

    @Override
    public final Object then(Task message) {
        ConnectionContext connection = this.connection;
        long startTime = this.startTime;
        int attempt = this.attempt;
        CancellationToken callback = this.callback;
        ConnectionStatus status = (ConnectionStatus) message.getResult();
        VpnException error = VpnException.cast(message.getError());
        Task result;
        if (status == null) {
            ConnectionTests.LOGGER.error(error, "Failed to get connection status");
            long currentTimeMillis = System.currentTimeMillis();
            // Elapsed time is now minus startTime: a start at 1000 and a failure at 1450 record
            // 450 ms.
            result = Task.forResult(new ConnectionTestResult(false, currentTimeMillis - startTime, attempt, startTime, error.toTrackerName(), null));
        } else {
            ConnectionContext.LOGGER.debug(null, "Perform test for state: %s attempt: %d", status.state, attempt);
            ConnectionTestConfig testConfig = connection.transport;
            TaskCompletionSource completion = new TaskCompletionSource<>();
            // trySetCancelled returns false instead of throwing when the request has already
            // completed the source.
            callback.register(completion::trySetCancelled);
            OkHttpClient client = testConfig.callback.getClient();
            // Probe one of the configured URLs picked at random
            Request.Builder builder = new Request.Builder();
            // nextInt(size) yields 0 to size minus 1, so with three URLs each has an equal chance;
            // an empty list makes nextInt throw.
            builder.url(testConfig.testUrls.get(new Random().nextInt(testConfig.testUrls.size())));
            Call call = client.newCall(builder.build());
            TestRequestCallback requestCallback = new TestRequestCallback(testConfig, completion);
            call.enqueue(requestCallback);
            result = completion.getTask().continueWithTask(new TestResultContinuation(connection, status, attempt, startTime));
        }
        return result;
    }
}
