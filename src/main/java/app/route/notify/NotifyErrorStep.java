package app.route.notify;

import android.os.Bundle;

import app.route.session.SessionInfo;
import app.vpn.report.ConnectionStartReportTask;
import bolts.Continuation;
import bolts.Task;

/**
 * Sends the failed attempt's start event with its error (ConnectionStartReportTask): the task
 * gives the start event paired with the snapshot the step got.
 */
public final class NotifyErrorStep implements Continuation {

    public final Notifier notifier;
    public final String reason;
    public final SessionInfo attempt;
    public final Bundle extras;
    public final Exception error;

    public NotifyErrorStep(Notifier notifier, String reason, SessionInfo attempt, Bundle extras, Exception error) {
        this.notifier = notifier;
        this.reason = reason;
        this.attempt = attempt;
        this.extras = extras;
        this.error = error;
    }

    @Override
    public Object then(Task task) {
        // A fresh ConnectionStartReportTask is built on each call and its result returned; the
        // step keeps no state beyond its constructor arguments.
        return new ConnectionStartReportTask(notifier, reason, attempt, extras, error).then(task);
    }
}
