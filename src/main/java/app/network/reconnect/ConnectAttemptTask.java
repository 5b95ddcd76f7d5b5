/*
 * Runnable that makes one connection attempt through the session connector for a given endpoint,
 * consent config and attempt number, then counts itself as finished on the manager.
 */
package app.network.reconnect;

import app.sdk.network.consent.NetConsent;

public final class ConnectAttemptTask implements Runnable {

    public final ReconnectionManager manager;
    public final SessionConnector connector;
    public final ReconnectEndpoint endpoint;
    public final NetConsent config;
    public final int attempt;

    public ConnectAttemptTask(ReconnectionManager manager,
                              SessionConnector connector,
                              ReconnectEndpoint endpoint,
                              NetConsent config,
                              int attempt) {

        this.manager = manager;
        this.connector = connector;
        this.endpoint = endpoint;
        this.config = config;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        connector.attemptConnect(endpoint, config, attempt);
        // The increment locks on the manager so tasks finishing on different threads do not lose
        // counts; it runs only after attemptConnect returns normally.
        synchronized (manager) {
            manager.completedTasks++;
        }
    }
}
