/*
 * Performs the removal on whichever thread runs it, reaching the listener list through the
 * tunnel's pingSession. Nothing is returned, and any exception from unregister propagates to the
 * thread or executor running it.
 */
package app.route.callback;

/**
 * Runnable that removes one state listener from the service broadcaster's state listeners.
 */
public final class UnregisterStateListenerRunnable implements Runnable {
    public final VpnService service;
    public final RemoteVpnStateListener listener;
    @Override
    public final void run() {
        VpnService service = this.service;
        RemoteVpnStateListener listener = this.listener;

        service.tunnel.pingSession.listeners.unregister(listener);
    }

    public UnregisterStateListenerRunnable(VpnService service, RemoteVpnStateListener listener) {
        this.service = service;
        this.listener = listener;
    }
}
