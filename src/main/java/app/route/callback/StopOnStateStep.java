package app.route.callback;

import java.util.Objects;

import app.vpn.sdk.control.SessionState;
import app.vpn.sdk.control.VpnController;
import app.vpn.report.ConnectionEndContinuation;
import app.vpn.report.ConnectionEndTask;
import app.vpn.sdk.report.ConnectionHost;
import app.vpn.report.ConnectionStartEvent;
import bolts.Task;
import bolts.Continuation;

/**
 * Runs once the current connection state is known: moves the session towards DISCONNECTING
 * or PAUSED, reports the connection end when requested and chains the final stop step.
 * A cancelled or faulted state task is passed on unchanged.
 */
public final class StopOnStateStep implements Continuation {

    public final boolean moveToPause;
    public final Exception exception;
    public final Task stateFuture;
    public final boolean needsCleanup;
    public final String reason;
    public final ProtocolController controller;

    @Override
    public final Object then(Task task) {
        ProtocolController controller = this.controller;
        boolean moveToPause = this.moveToPause;
        Exception exception = this.exception;
        Task stateFuture = this.stateFuture;
        String reason = this.reason;
        boolean needsCleanup = this.needsCleanup;

        controller.logger.debug(null, "stop step after getting state");
        // A cancelled or faulted state task ends the step here, before the start is cancelled or
        // any state changes.
        if (task.isCancelled()) {
            return Task.cancelled();
        } else if (task.isFaulted()) {
            return Task.forError(task.getError());
        } else {
            ConnectionState state = (ConnectionState) task.getResult();
            // A null state throws instead of being treated as a state.
            Objects.requireNonNull(state, (String) null);
            // The start's steps and reports are cancelled before the state change so they get no
            // DISCONNECTING or PAUSED events.
            controller.vpnController.cancellation.cancel();
            if (!moveToPause) {
                controller.setState(ConnectionState.DISCONNECTING, true);
            } else {
                SessionState sessionState = controller.sessionState;
                ConnectionState paused = ConnectionState.PAUSED;
                // Pausing only writes the session record, under its lock. A full stop goes through
                // setState with notification.
                synchronized (sessionState) {
                    sessionState.state = paused;
                }

            }
            controller.logger.debug(null, "Stop vpn called in service on state " + state + " exception " + exception);
            // A null start event means no connection-end report is sent.
            ConnectionStartEvent startEvent = (ConnectionStartEvent) stateFuture.getResult();
            controller.logger.debug(null, "stopVpnBaseOnCurrentState(" + state + ", " + reason + ", " + controller.protocolId + ")");
            // A stop while waiting for permissions skips the connection-end report and goes
            // straight to the permission stop step.
            if (ConnectionState.CONNECTING_PERMISSIONS.equals(state)) {
                return Task.forResult(null)
                        .continueWith(new StopPermissionStep(controller, moveToPause))
                        .continueWith(new StopVpnStep(controller, moveToPause));
            } else {
                VpnController vpnController = controller.vpnController;
                Objects.requireNonNull(vpnController);

                Task leaveSession;
                // With no cleanup requested, StopVpnStep is given a faulted task instead of a
                // report result.
                if (!needsCleanup) {
                    leaveSession = Task.forError(new RuntimeException());
                } else if (startEvent != null) {
                    ConnectionHost reportHost = vpnController.notifier;
                    Objects.requireNonNull(reportHost, (String) null);
                    ConnectionSession traffic = vpnController.session.traffic;
                    // The end report and its continuation both run on the notifier's executor with
                    // the current session.
                    Task endReport = Task.call(
                            new ConnectionEndTask(
                                    reportHost,
                                    startEvent,
                                    traffic,
                                    exception,
                                    reason
                            ),
                            reportHost.executor
                    );


                    leaveSession = endReport
                            .onSuccessTask(
                                            new ConnectionEndContinuation(
                                                    reportHost,
                                                    exception
                                    ),
                                    reportHost.executor,
                                    null
                            );
                } else {
                    leaveSession = Task.forResult(null);
                }

                // StopVpnStep is chained in every branch, so the stop always finishes whether or
                // not a report was sent.
                return leaveSession
                        .continueWith(new StopVpnStep(controller, moveToPause));
            }
        }
    }

    public StopOnStateStep(ProtocolController controller, boolean moveToPause, Exception exception,
                           Task stateFuture, boolean needsCleanup, String reason) {
        this.controller = controller;
        this.moveToPause = moveToPause;
        this.exception = exception;
        this.stateFuture = stateFuture;
        this.reason = reason;
        this.needsCleanup = needsCleanup;
    }
}
