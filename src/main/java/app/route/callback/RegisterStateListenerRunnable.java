/*
 * Adds a StateListener to the broadcaster's state callbacks and then sends it the session's
 * current state right away, so a new listener does not have to wait for the next change to learn
 * the state.
 */
package app.route.callback;

import android.os.RemoteException;

import app.vpn.service.VpnCallbackBroadcaster;

public final class RegisterStateListenerRunnable implements Runnable {
    public final VpnServiceHolder owner;
    public final StateListener listener;

    public RegisterStateListenerRunnable(VpnServiceHolder owner, StateListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        VpnServiceHolder serviceHolder = this.owner;
        StateListener listener = this.listener;
        VpnCallbackBroadcaster broadcaster = serviceHolder.components.broadcaster;
        broadcaster.stateCallbacks.register(listener);
        try {
            // If reading the state throws RemoteException, the listener stays registered but gets
            // no first state, and the error is only logged.
            ConnectionState vpnState = broadcaster.session.getState();
            listener.onState(vpnState);
        }
        catch (RemoteException e) {
            broadcaster.logger.logError(e, "");
        }
    }
}
