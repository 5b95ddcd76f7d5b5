/*
 * Runs after the previous stop task finishes. It logs how that stop ended, then either cancels a
 * reconnect whose schedule is gone or starts the VPN. A start runs StartVpnCallable on the
 * controller's executor, chains ConnectStep when that succeeds, and gives every outcome to
 * ErrorForwarder with the listener. The task it returns is either that chain or a failed task, so
 * callers can keep chaining on it.
 */
package app.route.callback;

import android.os.Bundle;

import java.util.Objects;

import bolts.Task;
import bolts.Continuation;
import app.vpn.callback.ConnectListener;
import app.route.vpn.callback.params.ConnectConfig;
import vpn.exceptions.VpnException;

/**
 * Connect callback
 */
public final class ReconnectStarter implements Continuation {
    public final RouteController owner;
    public final boolean reconnect;
    public final ConnectListener callback;

    public final String server;
    public final String token;
    public final ConnectConfig config;
    public final Bundle extras;

    public ReconnectStarter(RouteController controller, boolean reconnect, ConnectListener callback, String server, String token, ConnectConfig config, Bundle extras) {
        this.owner = controller;
        this.reconnect = reconnect;
        this.callback = callback;
        this.server = server;
        this.token = token;
        this.config = config;
        this.extras = extras;
    }

    @Override
    public final Object then(Task task) {
        RouteController owner = this.owner;
        boolean reconnect = this.reconnect;
        ConnectListener callback = this.callback;
        String server = this.server;
        String token = this.token;
        ConnectConfig config = this.config;
        Bundle extras = this.extras;

        // The previous task's result, error and cancellation are only logged. A failed or
        // cancelled stop does not stop the start below.
        owner.logger.log(null, "Last stop complete result: %s error: %s cancelled: %s", task.getResult(), task.getError(), task.isCancelled());

        ReconnectionManager reconnectionManager = owner.reconnectionManager;
        Objects.requireNonNull(reconnectionManager);

        // The flag is read once here, so a change to the schedule after this point does not affect
        // this run.
        boolean unscheduled = !reconnectionManager.scheduled;

        owner.logger.log(null, "Starting from reconnect: %s scheduled: %s", reconnect, unscheduled);

        Task completed;
        // A reconnect whose schedule has since been dropped is cancelled: the callback is told and
        // a failed task is returned, with no start attempted.
        if(reconnect && unscheduled) {
            callback.onError(VpnException.vpnConnectCanceled());
            completed = Task.forError(VpnException.vpnConnectCanceled());
        }
        else {
            // StartVpnCallable throws WrongStateException while the controller is already
            // connecting or connected. onSuccess then skips ConnectStep and passes the error
            // along.
            Task started = Task.call(new StartVpnCallable(owner, server, token, config, extras), owner.executor);
            // continueWith gives ErrorForwarder every outcome of the chain: a result, an error
            // from either step, or a cancellation.
            completed =
                    started.onSuccess(new ConnectStep(owner, extras, server, token, config, callback), owner.executor)
                            .continueWith(new ErrorForwarder(callback));
        }

        return completed;
    }
}
