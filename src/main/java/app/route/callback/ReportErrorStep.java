/*
 * Reports a start attempt's outcome through the notifier. It replaces the controller's
 * cancellation source and builds an extras bundle from the tunnel settings, or a fresh one. It
 * converts the task's error with handleTrackingException. It then chains three notifier steps on
 * the notifier's executor: prepare after the configured start delay, the error notification, then
 * the result notification.
 */
package app.route.callback;

import android.os.Bundle;

import app.vpn.sdk.service.tunnel.TunnelSettings;
import app.route.control.ConnectionController;
import vpn.exceptions.VpnException;
import app.route.notify.Notifier;
import app.route.notify.NotifyErrorStep;
import app.route.notify.NotifyPrepareStep;
import app.route.notify.NotifyResultStep;
import app.route.session.SessionInfo;
import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Capture;
import bolts.Task;
import bolts.Continuation;

public final class ReportErrorStep implements Continuation {

    public final VpnEngine engine;
    public final Bundle extras;
    public final String name;
    public final Capture connectionParams;

    public ReportErrorStep(VpnEngine engine, Bundle extras, String name, Capture connectionParams) {
        this.engine = engine;
        this.extras = extras;
        this.name = name;
        this.connectionParams = connectionParams;
    }

    @Override
    public final Object then(Task task) {
        ConnectionController controller = engine.connectionController;
        TunnelSettings tunnelConfig = (TunnelSettings) connectionParams.get();
        // Cancelling the old source stops work tied to its token before a new source replaces it;
        // the result step gets the new token.
        controller.cancellation.cancel();
        controller.cancellation = new CancellationTokenSource();
        Exception error = task.getError();
        Bundle bundle;
        if (tunnelConfig != null) {
            // The settings' own bundle is filled in place, so the keys added below also show up on
            // those tunnel settings.
            bundle = tunnelConfig.extras;
        } else {
            bundle = new Bundle();
        }
        error = VpnException.handleTrackingException(task.getError(), bundle);
        bundle.putBundle("startExtras", extras);
        CancellationToken token = controller.cancellation.getToken();
        Notifier reporter = controller.notifier;
        SessionInfo status = controller.session.attempt;
        Task prepared = reporter.prepare(reporter.settings.startDelayMs, null)
                .continueWith(new NotifyPrepareStep(reporter));
        NotifyErrorStep errorStep = new NotifyErrorStep(reporter, name, status, bundle, error);
        // onSuccessTask skips the later steps if an earlier one faults or is cancelled, and passes
        // that outcome on.
        Task notified = prepared.onSuccessTask(errorStep, reporter.executor);
        NotifyResultStep resultStep = new NotifyResultStep(reporter, error, status, bundle, token);
        return notified.onSuccessTask(resultStep, reporter.executor);
    }
}
