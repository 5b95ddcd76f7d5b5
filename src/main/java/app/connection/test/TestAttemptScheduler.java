/*
 * Continuation that runs once a preceding task finishes. If that task was cancelled it logs the
 * state and attempt number and stops; otherwise it runs all of the context tracker's work and
 * chains a TestAttemptTask onto it on the background executor, passing the finished task along so
 * its result becomes the attempt's named value.
 */
package app.connection.test;

import java.util.Objects;

import app.route.callback.RecordSet;

public final class TestAttemptScheduler implements bolts.Continuation {
    public final ConnectionContext context;
    public final RecordSet recordSet;
    public final int attempt;
    public final long startTime;

    public TestAttemptScheduler(ConnectionContext connectionContext, RecordSet recordSet, int attempt, long startTime) {
        this.context = connectionContext;
        this.recordSet = recordSet;
        this.attempt = attempt;
        this.startTime = startTime;
    }

    @Override
    public final Object then(bolts.Task message) {
        ConnectionContext connectionContext = this.context;
        RecordSet recordSet = this.recordSet;
        int attempt = this.attempt;
        long startTime = this.startTime;
        Objects.requireNonNull(connectionContext);
        // Cancellation returns null and chains nothing, so no attempt result is built.
        if (message.isCancelled()) {
            ConnectionTester.LOGGER.log(null, "Test cancelled for state: %s attempt: %d", recordSet.state, Integer.valueOf(attempt));
            return null;
        }
        // continueWith runs the attempt task whether or not runAll succeeds, and the task reads
        // both results.
        return connectionContext.tracker.runAll().continueWith(new TestAttemptTask(recordSet, attempt, message, startTime), bolts.Task.BACKGROUND_EXECUTOR, null);
    }
}
