package app.route.notify;

import app.vpn.report.VpnServiceTask;
import bolts.Continuation;
import bolts.Task;

/**
 * First step of the connection error report: the connection snapshot (AFVpnService.getSnapshot()) it is
 * reported with.
 */
public final class NotifyPrepareStep implements Continuation {

    public final Notifier notifier;

    public NotifyPrepareStep(Notifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public Object then(Task task) {
        // Delegates entirely to VpnServiceTask; the notifier is all the snapshot step needs.
        return new VpnServiceTask(notifier).then(task);
    }
}
