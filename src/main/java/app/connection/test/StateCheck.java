/*
 * Continuation that guards a start call. It passes when the previous task's connection state is
 * one of the allowed states; otherwise it throws WrongStateException, which fails the resulting
 * task.
 */
package app.connection.test;

import bolts.Task;
import bolts.Continuation;
import vpn.exceptions.WrongStateException;
import app.route.callback.ConnectionState;

public final class StateCheck implements Continuation {
    public final ConnectionState[] allowedStates;

    @Override
    public final Object then(Task connectionState) throws WrongStateException {
        ConnectionState current = (ConnectionState) connectionState.getResult();
        CarrierVpnSession.TAG.warn(null, "Filter state got %s", current);
        // States are compared by reference. An empty allowed array rejects every state.
        for (ConnectionState state : this.allowedStates) {
            if (state == current) {
                return null;
            }
        }
        throw new WrongStateException("Wrong state to call start");
    }

    public StateCheck(ConnectionState[] allowedStates) {
        this.allowedStates = allowedStates;
    }
}
