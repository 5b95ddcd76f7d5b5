package app.connection.test;

import app.route.callback.ConnectionState;
import app.connection.tasks.Message;
import app.connection.tasks.TaskContinuation;

import java.util.Objects;

public final class StatusWaitTask implements TaskContinuation {

    public final CarrierVpnSession state;

    public StatusWaitTask(CarrierVpnSession state) {
        this.state = state;
    }

    @Override
    public final Object execute(Message task) {
        CarrierVpnSession state = this.state;
        Objects.requireNonNull(state);
        // Only IDLE or ERROR pass; the check reads the SDK state when this continuation runs.
        ConnectionState[] allowed = {ConnectionState.IDLE, ConnectionState.ERROR};
        return state.sdkInstance.getState().continueWithTask(new StateCheck(allowed), Message.DEFAULT_EXECUTOR, null);
    }
}
