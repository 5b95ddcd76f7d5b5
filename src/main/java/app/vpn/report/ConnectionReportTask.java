/*
 * Bolts continuation that, after the end and test tasks finish, schedules a detailed end report on
 * the host executor and returns that task so the chain waits for it.
 */
package app.vpn.report;

import net.calrerel.probe.NetworkTestResult;
import bolts.Task;
import bolts.Continuation;

import java.util.List;
import java.util.Objects;

public final class ConnectionReportTask implements Continuation {

    public final ConnectionReportService host;
    public final Task startTask;
    public final Task endTask;
    public final Exception error;

    public ConnectionReportTask(ConnectionReportService host,
                                Task startTask,
                                Task endTask,
                                Exception error) {
        this.host = host;
        this.startTask = startTask;
        this.endTask = endTask;
        this.error = error;
    }

    @Override
    public final Object then(Task task) {
        // The event comes from startTask, which must have finished with a non-null
        // ConnectionEndEvent; otherwise the null check or the cast throws.
        ConnectionEndEvent endEvent = (ConnectionEndEvent) Objects.requireNonNull(
                startTask.getResult(), "task must have not null result");
        List<NetworkTestResult> results = host.collectTestResults(endTask);
        return Task.call(new ConnectionEndDetailedTask(host, endEvent, error, results), host.executor);
    }
}
