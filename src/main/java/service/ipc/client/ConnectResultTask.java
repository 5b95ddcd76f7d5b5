/*
 * Turns the outcome of a finished task into one call on a connect listener. A fault becomes
 * onError with the error cast to VpnException, a cancellation becomes onError with a
 * connect-canceled error, and anything else becomes complete(). Fault is checked before
 * cancellation, and a null listener makes every outcome silent.
 */
package service.ipc.client;

import bolts.Task;
import bolts.Continuation;
import app.vpn.callback.ConnectListener;
import vpn.exceptions.VpnException;

/**
 * Final task to return a result and error state to callback
 */
public final class ConnectResultTask implements Continuation {
    public final SessionContext session;
    public final ConnectListener callback;

    public ConnectResultTask(SessionContext ctx, ConnectListener cb) {
        session = ctx;
        callback = cb;
    }

    @Override
    public final Object then(Task task) {
        ConnectListener cb = callback;
        if (task.isFaulted()) {
            if (cb != null) cb.onError(VpnException.cast(task.getError()));
            return null;
        }
        if (task.isCancelled()) {
            if (cb != null) cb.onError(VpnException.vpnConnectCanceled());
            return null;
        }
        if (cb != null) cb.complete();
        return null;
    }
}
