/*
 * Listens for network change events and asks a ReconnectionManager to reconnect one fixed target
 * under its tag. Each event is logged with the manager's reconnectionScheduled flag before the
 * checker and that flag decide whether to act.
 */
package app.network.reconnect;

import app.net.monitor.NetworkChangeEvent;
import app.net.monitor.NetworkChangeListener;

public final class ReconnectListener implements NetworkChangeListener {
    public final ReconnectionManager manager;
    public final ReconnectionManager.Checker checker;
    public final ConnectionTarget target;
    public final String tag;

    public ReconnectListener(ReconnectionManager manager, ReconnectionManager.Checker checker, ConnectionTarget target, String tag) {
        this.manager = manager;
        this.checker = checker;
        this.target = target;
        this.tag = tag;
    }


    @Override
    public void onNetworkInfoChanged(NetworkChangeEvent event) {
        manager.logger.debug(null, "onNetworkChange: %s reconnectionScheduled: %s", event, manager.reconnectionScheduled);
        // Reconnect only when the event calls for it and a reconnection is pending
        if (checker.accepts(event) && manager.reconnectionScheduled) {
            // The target and tag fixed at construction are passed unchanged, so each listener only
            // ever reconnects its own target.
            manager.reconnect(target, tag);
        }
    }
}
