package app.route.callback;

import app.route.vpn.session.NotificationSpec;

/**
 * The VPN service's reconnection manager (app.network.reconnect.ReconnectionManager) under the
 * name the start steps use.
 */
public class ReconnectionManager extends app.network.reconnect.ReconnectionManager {
    public ReconnectionManager(NotificationSpec notification) {
        super(notification);
    }
}
