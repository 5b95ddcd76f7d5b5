/*
 * Runnable for a fallback reconnect: logs through the prefs, reconnects the endpoint requiring a
 * connected network, then counts a completed task on the manager.
 */
package app.network.reconnect;

public final class ReconnectFallbackRunnable implements Runnable {

    public final ReconnectionManager manager;
    public final ReconnectEndpoint endpoint;

    public ReconnectFallbackRunnable(ReconnectionManager manager, ReconnectEndpoint endpoint) {
        this.manager = manager;
        this.endpoint = endpoint;
    }

    @Override
    public void run() {
        try {
            manager.prefs.prepare();
            manager.reconnect(endpoint, true, "a_reconnect", ConnectedNetworkCheck.INSTANCE);
            synchronized (manager) {
                manager.completedTasks++;
            }
        } catch (Throwable e) {
            manager.logger.error(e, "");
            manager.finishAttempt(false);
        }
    }
}
