/*
 * Completes a connect chain by branching on the finished task's outcome. Every branch calls
 * stopForeground(true) on the service, and the value returned decides what later continuations
 * see.
 */
package app.route.callback;

import java.util.Objects;

import app.vpn.callback.ConnectListener;
import vpn.exceptions.VpnException;
import bolts.Task;
import bolts.Continuation;

/**
 * Finishes a connect attempt: leaves the foreground state and reports failure,
 * cancellation or completion to the listener.
 */
public final class ConnectResultHandler implements Continuation {

    public final ProtocolController controller;
    public final ConnectListener callback;

    @Override
    public final Object then(Task task) {
        ProtocolController controller = this.controller;
        ConnectListener callback = this.callback;
        Object result;
        Objects.requireNonNull(controller);
        if (task.isFaulted()) {
            Throwable exception = task.getError();
            VpnException issue = VpnException.cast(exception);
            // A fault goes through the controller's error handling with a ConnectFailureCallback
            // instead of straight to the listener, and the faulted task is returned as is.
            controller.handleConnectionError(issue, new ConnectFailureCallback(controller, callback));

            controller.vpnService.stopForeground(true);
            result = task;
        } else if (task.isCancelled()) {

            // Cancellation becomes a connect-canceled VpnException that is reported to the
            // listener and returned as a faulted task, so later steps see an error, not a cancel.
            VpnException canceledIssue = VpnException.vpnConnectCanceled();
            callback.onError(canceledIssue);

            controller.vpnService.stopForeground(true);
            result = Task.forError(canceledIssue);
        } else {

            controller.vpnService.stopForeground(true);
            callback.complete();
            result = task;
        }
        return result;
    }

    public ConnectResultHandler(ProtocolController controller, ConnectListener connectListener) {
        this.controller = controller;
        this.callback = connectListener;
    }
}
