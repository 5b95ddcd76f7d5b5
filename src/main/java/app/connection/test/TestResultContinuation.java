package app.connection.test;

import app.connection.core.status.ConnectionStatus;
import app.route.callback.RecordSet;
import bolts.Continuation;
import bolts.Task;

/**
 * The test request's outcome to the attempt's result: the TestAttemptScheduler of the tested
 * connection's snapshot.
 */
public final class TestResultContinuation implements Continuation {
    public final TestAttemptScheduler scheduler;

    public TestResultContinuation(ConnectionContext connection, ConnectionStatus status, int attempt, long startTime) {
        // The status must also be a RecordSet, or this constructor throws ClassCastException.
        this.scheduler = new TestAttemptScheduler(connection, (RecordSet) status, attempt, startTime);
    }

    @Override
    public Object then(Task task) {
        // The outcome goes straight to the scheduler, which builds the attempt's result.
        return scheduler.then(task);
    }
}
