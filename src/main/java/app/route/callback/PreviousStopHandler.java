/*
 * Runs after a previous stop task and picks the next step from the resulting connection state. A
 * paused engine whose stop was not cancelled starts again. A cancelled stop fails with a
 * stop-cancelled error. Any other state clears the stop and settles the engine to idle.
 */
package app.route.callback;

import vpn.exceptions.VpnException;
import app.vpn.callback.ConnectListener;
import bolts.Task;
import bolts.Continuation;

public final class PreviousStopHandler implements Continuation {

    public final VpnEngine engine;
    public final boolean canceled;
    public final String reason;
    public final ConnectListener callback;
    public final Exception error;

    public PreviousStopHandler(VpnEngine engine, boolean canceled, String reason, ConnectListener callback, Exception error) {
        this.engine = engine;
        this.canceled = canceled;
        this.reason = reason;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final Object then(Task task) {
        Task result = task;
        engine.logger.debug(null, "Previous stop complete with error: " + result.getError());
        // A faulted stop task is returned unchanged, so its error reaches the caller.
        if (!result.isFaulted()) {
            final ConnectionState status = engine.stateHolder.getState();
            engine.logger.debug(null, "Previous stop completed in state " + status);
            if (status == ConnectionState.PAUSED && !canceled) {
                engine.reconnectManager.reset(true);
                engine.stopTask = null;
                // The restart reuses the original reason, listener and error, and its task becomes
                // this continuation's result.
                result = engine.startInternal(reason, callback, error, false);
            } else if (canceled) {
                result = Task.forError(VpnException.vpnStopCanceled());
            } else {
                engine.stopTask = null;
                engine.reconnectManager.stop();
                engine.setState(ConnectionState.IDLE, false);
            }
        }

        return result;
    }
}
