package app.route.callback;

import app.vpn.callback.ConnectListener;
import vpn.exceptions.VpnException;
import bolts.Task;
import bolts.Continuation;

/**
 * Passes the error of a faulted task to the connect listener; other results are ignored.
 */
public final class ErrorForwarder implements Continuation {

    public final ConnectListener callback;

    @Override
    public final Object then(Task task) {
        // Only a faulted task reaches the listener; cancelled and successful results return null
        // without any callback.
        ConnectListener callback = this.callback;

        if (!task.isFaulted()) {
            return null;
        }

        Throwable throwable = task.getError();

        callback.onError(VpnException.cast(throwable));

        return null;
    }

    public ErrorForwarder(ConnectListener connectListener) {
        this.callback = connectListener;
    }
}
