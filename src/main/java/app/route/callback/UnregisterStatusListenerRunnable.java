/*
 * Removes a StatusListener from the broadcaster's message callbacks, reached through the holder's
 * components. It reverses RegisterStatusListenerRunnable and, like it, is a Runnable meant to be
 * posted to an executor.
 */
package app.route.callback;

import app.vpn.service.VpnCallbackBroadcaster;

public final class UnregisterStatusListenerRunnable implements Runnable {
    public final VpnServiceHolder owner;
    public final StatusListener listener;

    public UnregisterStatusListenerRunnable(VpnServiceHolder owner, StatusListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        VpnServiceHolder serviceHolder = this.owner;
        StatusListener listener = this.listener;
        VpnCallbackBroadcaster broadcaster = serviceHolder.components.broadcaster;
        broadcaster.messageCallbacks.unregister(listener);
    }
}
