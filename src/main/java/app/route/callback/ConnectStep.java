/*
 * Builds, records and returns the task chain of one VPN start. The incoming task carries the
 * start's first task, and each step is chained onto it in turn: consent handling, then credentials
 * and connection loading with the target's extras, storing the result, restoring state, starting
 * the transport with the given extras, and the connect with a timeout. A fresh cancellation source
 * is placed on the VPN controller before anything is chained, so a stop can cancel every step that
 * holds its token. The chain always ends with ConnectResultHandler, so the listener hears success,
 * failure or cancellation.
 */
package app.route.callback;

import android.os.Bundle;

import app.network.reconnect.ConnectionTarget;
import app.route.vpn.callback.params.ConnectConfig;
import app.vpn.callback.ConnectListener;
import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

/**
 * The connect sequence of a start, run after StartVpnCallable: the user's consent
 * (CONNECTING_PERMISSIONS), the credentials from the app (CONNECTING_CREDENTIALS), the tunnel
 * interface and the transport (CONNECTING_VPN), then CONNECTED. Stopping cancels it. Its outcome
 * goes to the start's listener (ConnectResultHandler); the sequence's task is the result. The
 * credentials are asked for with the start's target bundle (the start bundle and its parent_caid).
 */
public final class ConnectStep implements Continuation {
    public final RouteController owner;
    public final Bundle extras;
    public final String virtualLocation;
    public final String reason;
    public final ConnectConfig config;
    public final ConnectListener callback;

    public ConnectStep(RouteController owner, Bundle extras, String virtualLocation, String reason,
                       ConnectConfig config, ConnectListener callback) {
        this.owner = owner;
        this.extras = extras;
        this.virtualLocation = virtualLocation;
        this.reason = reason;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public Object then(Task task) {
        // The owner must be a ProtocolController at runtime; any other RouteController throws
        // ClassCastException here, before any controller state is touched.
        ProtocolController controller = (ProtocolController) owner;
        // The incoming task's result is itself a task, so the chain starts from that inner task
        // and not from the task passed in.
        Task<ConnectionState> begin = (Task<ConnectionState>) task.getResult();
        CancellationTokenSource cancel = new CancellationTokenSource();
        // The source is stored before any step is chained, so a stop that arrives during any step
        // can cancel this token; each start overwrites the previous start's source.
        controller.vpnController.cancellation = cancel;
        CancellationToken token = cancel.getToken();
        // The target is read once here, and its extras feed both the credentials request and the
        // connection load.
        ConnectionTarget target = controller.reconnectionManager.target;
        Capture<Object> settings = new Capture<>();
        // startEvent is reset to an already completed task for this start.
        controller.startEvent = Task.forResult(null);
        // onSuccess steps that hold the token are skipped once an earlier step fails or is
        // cancelled, and that outcome passes down the chain. RestoreStateStep and
        // ConnectResultHandler are added without the token, so they still run. Example: a stop
        // during credentials loading cancels the token, the later success steps are skipped,
        // RestoreStateStep runs, and the handler gets a cancelled task.
        Task sequence = begin
                .continueWithTask(new StartCancelledHandler(controller, target), controller.executor, token)
                .onSuccessTask(consent -> {
                    // The state moves to credentials only after the consent step has succeeded.
                    controller.setState(ConnectionState.CONNECTING_CREDENTIALS, false);
                    return controller.credentialsLoader.loadCredentials(target.extras, token);
                }, controller.executor, token)
                .onSuccessTask(checked -> controller.credentialsLoader.loadConnection(controller.contextProvider.context,
                        virtualLocation, reason, controller.sessionState.attempt, config, target.extras, false, token),
                        controller.executor, token)
                .onSuccess(new StoreCredentialsStep(controller, settings), controller.executor, token)
                .continueWithTask(new RestoreStateStep(controller, extras, token), controller.executor)
                .onSuccessTask(new StartWithExtras(controller, extras, token), controller.executor, token)
                .onSuccessTask(tunnel -> (Task) new ConnectWithTimeout(controller, controller.credentials, token).then(tunnel),
                        controller.executor, token)
                .onSuccess(up -> {
                    // CONNECTED is set and the start reported only when every earlier step
                    // succeeded and no stop cancelled the token.
                    controller.setState(ConnectionState.CONNECTED, false);
                    controller.reportStart(reason);
                    return null;
                }, controller.executor, token)
                .continueWith(new ConnectResultHandler(controller, callback), controller.executor);
        // The whole chain, including the final handler, is recorded on the controller and is also
        // this continuation's result.
        controller.setStartTask(sequence);
        return sequence;
    }
}
