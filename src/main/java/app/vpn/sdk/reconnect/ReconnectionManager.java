package app.vpn.sdk.reconnect;

import java.util.concurrent.Executor;

import app.network.reconnect.NetworkMonitor;
import app.network.reconnect.ReconnectPrefs;
import app.route.vpn.session.NotificationSpec;

/**
 * The VPN service's reconnection manager under the name the stop and update steps use; the
 * service creates this one.
 */
public class ReconnectionManager extends app.route.callback.ReconnectionManager {
    /**
     * All four arguments go unchanged to the base manager. This class adds no behaviour of its
     * own.
     */
    public ReconnectionManager(NotificationSpec notification, ReconnectPrefs prefs, NetworkMonitor networkState,
                               Executor executor) {
        super(notification, prefs, networkState, executor);
    }
}
