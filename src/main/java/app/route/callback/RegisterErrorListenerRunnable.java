/*
 * Adds an ErrorListener to the broadcaster's exception callbacks, reached through the holder's
 * components. It is packed as a Runnable so registration runs on whatever executor it is posted
 * to.
 */
package app.route.callback;

import app.vpn.service.VpnCallbackBroadcaster;

public final class RegisterErrorListenerRunnable implements Runnable {
    public final VpnServiceHolder owner;
    public final ErrorListener listener;

    public RegisterErrorListenerRunnable(VpnServiceHolder owner, ErrorListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        VpnServiceHolder serviceHolder = this.owner;
        ErrorListener listener = this.listener;
        VpnCallbackBroadcaster broadcaster = serviceHolder.components.broadcaster;
        broadcaster.exceptionCallbacks.register(listener);
    }
}
