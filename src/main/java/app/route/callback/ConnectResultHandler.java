package app.route.callback;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.Objects;

import app.vpn.callback.ConnectListener;
import vpn.exceptions.Converter;
import app.vpn.tasks.Message;
import app.vpn.tasks.MessageContinuation;

/**
 * Finishes a connect attempt: leaves the foreground state and reports failure,
 * cancellation or completion to the listener.
 */
public final class ConnectResultHandler implements MessageContinuation {

    public final ProtocolController controller;
    public final ConnectListener callback;

    @Override
    public final Object then(Message message) {
        ProtocolController controller = this.controller;
        ConnectListener callback = this.callback;
        Object result;
        // All three outcomes take the service out of the foreground and remove its notification.
        Objects.requireNonNull(controller);
        if (message.isFaulted()) {
            // A failure is handed to handleConnectionError, which reports through
            // ConnectFailureCallback; the original faulted task is returned.
            Throwable exception = message.getError();
            Converter issue = Converter.cast(exception);
            controller.handleConnectionError(issue, new ConnectFailureCallback(controller, callback));
            AFVpnService vpnService = (AFVpnService) controller.vpnService;

            vpnService.stopForeground(true);
            result = message;
        } else if (message.isCancelled()) {

            // A cancellation is reported as a connect-canceled error, and the returned task is
            // faulted with that same error.
            Converter canceledIssue = Converter.vpnConnectCanceled();
            callback.onError(canceledIssue);
            AFVpnService vpnService2 = (AFVpnService) controller.vpnService;

            vpnService2.stopForeground(true);
            result = Message.forError(canceledIssue);
        } else {

            AFVpnService vpnService3 = (AFVpnService) controller.vpnService;
            // The service leaves the foreground before the listener is told the connect completed.
            vpnService3.stopForeground(true);
            callback.complete();
            result = message;
        }
        return result;
    }

    public ConnectResultHandler(ProtocolController controller, ConnectListener connectListener) {
        this.controller = controller;
        this.callback = connectListener;
    }
}
