/*
 * Adds a StatusListener to the broadcaster's message callbacks, reached through the holder's
 * components. Unlike the state variant, nothing is sent to the listener when it is registered.
 */
package app.route.callback;

import app.vpn.service.VpnCallbackBroadcaster;

public final class RegisterStatusListenerRunnable implements Runnable {
    public final VpnServiceHolder owner;
    public final StatusListener listener;

    public RegisterStatusListenerRunnable(VpnServiceHolder owner, StatusListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        VpnServiceHolder serviceHolder = this.owner;
        StatusListener listener = this.listener;
        VpnCallbackBroadcaster broadcaster = serviceHolder.components.broadcaster;
        broadcaster.messageCallbacks.register(listener);
    }
}
