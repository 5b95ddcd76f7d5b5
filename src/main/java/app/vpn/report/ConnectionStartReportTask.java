/*
 * Bolts continuation that starts the connection start report once the info record set is
 * available. It schedules the start event on the host executor and returns a task that yields the
 * start event paired with that info.
 */
package app.vpn.report;

import bolts.Task;
import bolts.Continuation;
import app.vpn.info.RecordSet;
import service.ipc.client.Status;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ConnectionStartReportTask implements Continuation {

    public final ConnectionReportService host;
    public final String status;
    public final Status details;
    public final Bundle extras;
    public final Exception error;

    public ConnectionStartReportTask(ConnectionReportService host,
                                     String status,
                                     Status details,
                                     Bundle extras,
                                     Exception error
    ) {
        this.host = host;
        this.status = status;
        this.details = details;
        this.extras = extras;
        this.error = error;
    }

    @Override
    public final Object then(Task task) {
        // The preceding task must yield a non-null record set; a null one throws with this
        // message, and no start event is scheduled.
        RecordSet info = (RecordSet) Objects.requireNonNull(task.getResult(), "task must have not null result");
        host.logger.logf(error, "Report connection start with start vpn.");
        // The same info instance goes to both the start task and the pair step, so both see one
        // record set.
        Task startTask = Task.call(new ConnectionStartTask(host, error, info, details, extras, status), host.executor);
        StartInfoPairTask pairTask = new StartInfoPairTask(info);
        // Pairing only wraps two values, so it runs on the immediate executor.
        // pair the start event with the collected info once the start event succeeds
        return startTask.onSuccess(pairTask);
    }
}
