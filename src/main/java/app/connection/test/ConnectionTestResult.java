package app.connection.test;

import app.client.core.state.Status;

/**
 * A test attempt's result, under the name the failed status lookup builds it by.
 */
public class ConnectionTestResult extends TestAttemptResult {

    /**
     * Passes every value unchanged to TestAttemptResult, in the same order.
     */
    public ConnectionTestResult(boolean success, long duration, int attempt, long startTime, String error, Status state) {
        super(success, duration, attempt, startTime, error, state);
    }
}
