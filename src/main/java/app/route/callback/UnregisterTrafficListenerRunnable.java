/*
 * Removes a protocol listener from the service's status broadcaster callback list when run, so it
 * gets no further broadcasts through that list.
 */
package app.route.callback;

public final class UnregisterTrafficListenerRunnable implements Runnable {

    public final ServiceHelper service;
    public final ProtocolListener listener;

    @Override
    public final void run() {
        ServiceHelper service = this.service;
        ProtocolListener listener = this.listener;

        service.vpnService.statusBroadcaster.callbacks.unregister(listener);
    }

    public UnregisterTrafficListenerRunnable(ServiceHelper service, ProtocolListener listener) {
        this.service = service;
        this.listener = listener;
    }
}
