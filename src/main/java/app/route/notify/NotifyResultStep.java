package app.route.notify;

import android.os.Bundle;
import android.util.Pair;

import app.route.session.SessionInfo;
import app.sdk.vpn.state.RecordSet;
import app.vpn.report.ConnectionStartEvent;
import app.vpn.report.VpnServiceStateTask;
import app.vpn.report.VpnStartCancelContinuation;
import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

/**
 * Last step of the connection error report: reads the connection again and sends the start
 * details of the failed attempt (VpnStartCancelContinuation: with probe results, unless the start
 * was cancelled early). Skipped once the token is cancelled.
 */
public final class NotifyResultStep implements Continuation {

    public final Notifier notifier;
    public final Exception error;
    public final SessionInfo attempt;
    public final Bundle extras;
    public final CancellationToken token;

    public NotifyResultStep(Notifier notifier, Exception error, SessionInfo attempt, Bundle extras, CancellationToken token) {
        this.notifier = notifier;
        this.error = error;
        this.attempt = attempt;
        this.extras = extras;
        this.token = token;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object then(Task task) {
        // Precondition: the previous step ended with a Pair of start event and record set; both
        // halves are unpacked here for the cancel continuation.
        Pair<ConnectionStartEvent, RecordSet> started = (Pair<ConnectionStartEvent, RecordSet>) task.getResult();
        // The state read runs first; the start details follow on notifier.executor, and once token
        // is cancelled that part does not run and the returned task ends cancelled.
        return task.continueWith(new VpnServiceStateTask(notifier))
                .continueWithTask(new VpnStartCancelContinuation(notifier, attempt, error, started.first, started.second, extras),
                        notifier.executor, token);
    }
}
