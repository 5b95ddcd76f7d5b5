package app.connection.test;

import java.util.Objects;

import app.route.callback.RecordSet;

/**
 * Continuation that either stops on cancellation or queues the attempt task on the background
 * executor.
 */
public final class TestAttemptScheduler implements bolts.Continuation {
    public final ConnectionContext context;
    public final RecordSet recordSet;
    public final int attempt;
    public final long startTime;

    public TestAttemptScheduler(ConnectionContext connectionContext, RecordSet recordSet, int i, long j) {
        this.context = connectionContext;
        this.recordSet = recordSet;
        this.attempt = i;
        this.startTime = j;
    }

    @Override
    public final Object then(bolts.Task message) {
        ConnectionContext connectionContext = this.context;
        RecordSet recordSet = this.recordSet;
        int i = this.attempt;
        long j = this.startTime;
        Objects.requireNonNull(connectionContext);
        // A cancelled predecessor ends the chain with null, and no attempt result is produced.
        if (message.isCancelled()) {
            ConnectionTester.LOGGER.log(null, "Test cancelled for state: %s attempt: %d", recordSet.state, Integer.valueOf(i));
            return null;
        }
        // The attempt task receives the predecessor message and reads its result from it.
        return connectionContext.tracker.runAll().continueWith(new TestAttemptTask(recordSet, i, message, j), bolts.Task.BACKGROUND_EXECUTOR, null);
    }
}
