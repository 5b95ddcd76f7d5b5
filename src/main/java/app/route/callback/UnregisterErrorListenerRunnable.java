/*
 * Removes an ErrorListener from the broadcaster's exception callbacks, reached through the
 * holder's components. It reverses RegisterErrorListenerRunnable and, like it, is a Runnable meant
 * to be posted to an executor.
 */
package app.route.callback;

import app.vpn.service.VpnCallbackBroadcaster;

public final class UnregisterErrorListenerRunnable implements Runnable {
    public final VpnServiceHolder owner;
    public final ErrorListener listener;

    public UnregisterErrorListenerRunnable(VpnServiceHolder owner, ErrorListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        VpnServiceHolder serviceHolder = this.owner;
        ErrorListener listener = this.listener;
        VpnCallbackBroadcaster broadcaster = serviceHolder.components.broadcaster;
        broadcaster.exceptionCallbacks.unregister(listener);
    }
}
