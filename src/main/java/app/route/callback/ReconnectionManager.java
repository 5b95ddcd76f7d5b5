package app.route.callback;

import java.util.concurrent.Executor;

import app.network.reconnect.NetworkMonitor;
import app.network.reconnect.ReconnectPrefs;
import app.route.vpn.session.NotificationSpec;

/**
 * The VPN service's reconnection manager (app.network.reconnect.ReconnectionManager) under the
 * name the start steps use.
 */
public class ReconnectionManager extends app.network.reconnect.ReconnectionManager {
    public ReconnectionManager(NotificationSpec notification, ReconnectPrefs prefs, NetworkMonitor networkState,
                               Executor executor) {
        // Adds no behavior; the reconnect code uses an instance of either class the same way.
        super(notification, prefs, networkState, executor);
    }
}
