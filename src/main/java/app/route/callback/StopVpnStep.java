/*
 * Ends the stop chain whatever the previous task's outcome: an error is only logged, never
 * rethrown. The session then goes to IDLE with reconnection reset, or to PAUSED. Clearing stopTask
 * marks the stop finished, and the returned boolean becomes the chain's result.
 */
package app.route.callback;

import java.util.Objects;

import app.vpn.sdk.control.SessionState;
import app.vpn.sdk.reconnect.ReconnectionManager;
import bolts.Task;
import bolts.Continuation;

/**
 * Last step of the stop sequence: logs a stop error, moves the controller to IDLE or PAUSED
 * and clears the stop task. Returns the moveToPause flag.
 */
public final class StopVpnStep implements Continuation {

    public final ProtocolController controller;
    public final boolean moveToPause;

    @Override
    public final Object then(Task task) {
        ProtocolController controller = this.controller;
        boolean moveToPause = this.moveToPause;
        // A faulted previous step, such as the report skipped when no cleanup was requested, still
        // finishes normally here.
        if (task.isFaulted()) {
            controller.logger.error(null, "Stop error: %s message: %s cancelled: %s",
                task.getError(), task.getError().getMessage(), task.isCancelled());
        }
        controller.logger.debug(null, "Event connection end details sent, notify callbacks; moveToPause: %s", moveToPause);
        if (!moveToPause) {
            ReconnectionManager reconnection = controller.reconnection;
            Objects.requireNonNull(reconnection, (String) null);

            reconnection.reset();

            controller.setState(ConnectionState.IDLE, false);

        } else {

            // For a pause, reconnection is not reset; the raw state is set to DISCONNECTING under
            // the session lock before setState moves it to PAUSED.
            SessionState sessionState = controller.sessionState;
            ConnectionState disconnecting = ConnectionState.DISCONNECTING;
            synchronized (sessionState) {
                sessionState.state = disconnecting;
            }


            controller.setState(ConnectionState.PAUSED, false);
        }
        controller.stopTask = null;
        controller.logger.debug(null, "Finish stop VPN commands sequence with moveToPause: %s", moveToPause);
        return moveToPause;
    }

    public StopVpnStep(ProtocolController controller, boolean moveToPause) {
        this.controller = controller;
        this.moveToPause = moveToPause;
    }
}
