/*
 * Continuation that fetches the current connection state from the service hub and chains
 * StateCheck with IDLE and ERROR as the allowed states, returning that check's task.
 */
package app.connection.test;

import app.route.callback.ConnectionState;
import bolts.Task;
import bolts.Continuation;

import java.util.Objects;

public final class StatusWaitTask implements Continuation {

    public final CarrierVpnSession state;

    public StatusWaitTask(CarrierVpnSession state) {
        this.state = state;
    }

    @Override
    public final Object then(Task task) {
        CarrierVpnSession state = this.state;
        Objects.requireNonNull(state);
        ConnectionState[] allowed = {ConnectionState.IDLE, ConnectionState.ERROR};
        // continueWithTask runs StateCheck even when getState faults or is cancelled, so the check
        // sees that outcome.
        return state.serviceHub.getState().continueWithTask(new StateCheck(allowed));
    }
}
