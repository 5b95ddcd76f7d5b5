package app.route.callback;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import app.net.monitor.NetworkChangeEvent;

/**
 * Hands a change of the device's network to the VPN service.
 */
public final class NetworkChangeRunnable implements Runnable {
    public final AFVpnService service;
    public final NetworkChangeEvent event;

    public NetworkChangeRunnable(AFVpnService service, NetworkChangeEvent event) {
        this.service = service;
        this.event = event;
    }

    @Override
    public void run() {
        // The event is delivered as it was captured, even if the network changed again before this
        // runs.
        service.onNetworkChanged(event);
    }
}
