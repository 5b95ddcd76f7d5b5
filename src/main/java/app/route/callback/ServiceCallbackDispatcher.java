/*
 * Forwards network-change events to the service. Each event is wrapped in a NetworkChangeRunnable
 * and submitted to AFVpnService.EXECUTOR instead of being handled inside the callback itself.
 */
package app.route.callback;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.Objects;

import app.net.monitor.NetworkChangeEvent;
import app.net.monitor.NetworkChangeListener;

public final class ServiceCallbackDispatcher implements NetworkChangeListener {

    public final AFVpnService service;

    @Override
    public final void onNetworkInfoChanged(NetworkChangeEvent event) {
        AFVpnService service = this.service;

        Objects.requireNonNull(service);
        AFVpnService.EXECUTOR.execute(new NetworkChangeRunnable(service, event));
    }

    public ServiceCallbackDispatcher(AFVpnService service) {
        this.service = service;
    }
}
