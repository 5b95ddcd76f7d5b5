/*
 * Runnable that picks the reconnect path: while the manager's network monitor is active it takes
 * the fallback path, otherwise it reconnects directly with the connected-network check, both under
 * the same reason tag.
 */
package app.network.reconnect;

public final class ReconnectRunnable implements Runnable {

    public final ReconnectionManager manager;
    public final ReconnectEndpoint endpoint;

    public ReconnectRunnable(ReconnectionManager manager, ReconnectEndpoint endpoint) {
        this.manager = manager;
        this.endpoint = endpoint;
    }

    @Override
    public void run() {
        if (manager.networkMonitor.isActive()) {
            manager.reconnectFallback(endpoint, "a_reconnect");
        } else {
            manager.reconnect(endpoint, true, "a_reconnect", ConnectedNetworkCheck.INSTANCE);
        }
    }
}
