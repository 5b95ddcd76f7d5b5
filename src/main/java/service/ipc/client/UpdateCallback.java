/*
 * Receives a connection state and runs a config update on the remote service only when that state
 * is CONNECTED. Any other state, or an incoming error, goes straight to the connect listener's
 * onError. After a CONNECTED state, UpdateVpnTask runs on a new session task chain, and
 * CompletionTaskAction reports its outcome to the same listener on the session executor.
 */
package service.ipc.client;

import bolts.Task;
import app.route.callback.ConnectionState;
import app.vpn.callback.ConnectListener;
import app.vpn.callback.ResultCallback;
import vpn.exceptions.VpnException;
import vpn.exceptions.WrongStateException;

import android.os.Bundle;

import service.ipc.task.CompletionTaskAction;

public class UpdateCallback implements ResultCallback {
    public final SessionContext session;
    public final String virtualLocation;
    public final String reason;
    public final Bundle extras;
    public final ConnectListener callback;

    public UpdateCallback(SessionContext ctx, ConnectListener cb, String virtualLocation, String reason, Bundle extras) {
        this.session = ctx;
        this.callback = cb;
        this.virtualLocation = virtualLocation;
        this.reason = reason;
        this.extras = extras;
    }

    @Override
    public void onSuccess(Object object) {
        ConnectionState state = (ConnectionState) object;
        if (state != ConnectionState.CONNECTED) {
            callback.onError(new WrongStateException("Wrong state to call update"));
            return;
        }
        SessionContext ctx = session;

        // run update config
        Task task = ctx.newTaskChain();
        // onSuccessTask skips UpdateVpnTask when the chain's task has failed. continueWith still
        // passes that failure on to CompletionTaskAction.
        task.onSuccessTask(
                        new UpdateVpnTask(this, virtualLocation, reason, extras)
                )
                .continueWith(new CompletionTaskAction(callback), ctx.executor, null);
    }

    @Override
    public void onError(VpnException error) {
        callback.onError(error);
    }
}
