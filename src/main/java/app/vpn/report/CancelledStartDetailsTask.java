/*
 * Bolts continuation that finishes a start report once the network tests complete. It reads the
 * info record set from a separate task that has already finished and hands everything to the
 * host's startReport, whose result becomes this continuation's result.
 */
package app.vpn.report;

import bolts.Task;
import bolts.Continuation;
import app.vpn.info.RecordSet;
import service.ipc.client.Status;

import android.os.Bundle;

import java.util.Objects;

public final class CancelledStartDetailsTask implements Continuation {

    public final ConnectionReportService host;
    public final ConnectionStartEvent startEvent;
    public final Status details;
    public final RecordSet info;
    public final Bundle extras;
    public final Task infoTask;
    public final Exception error;

    public CancelledStartDetailsTask(ConnectionReportService host,
                                    ConnectionStartEvent startEvent,
                                    Status details,
                                    RecordSet info,
                                    Bundle extras,
                                    Task infoTask,
                                    Exception error) {
        this.host = host;
        this.startEvent = startEvent;
        this.details = details;
        this.info = info;
        this.extras = extras;
        this.infoTask = infoTask;
        this.error = error;
    }

    @Override
    public final Object then(Task task) {
        // infoTask must already hold a non-null result; a null result throws NullPointerException
        // with this message instead of reaching startReport.
        RecordSet currentInfo = (RecordSet) Objects.requireNonNull(
                infoTask.getResult(), "task must have not null result");
        // The incoming task only supplies the test results; the stored info and the freshly read
        // currentInfo are both passed on.
        return host.startReport(startEvent, host.collectTestResults(task), details, info, extras, currentInfo, error);
    }
}
