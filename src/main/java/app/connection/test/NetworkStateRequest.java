package app.connection.test;

import app.connection.common.network.NetworkStateProvider;
import app.connection.common.transport.reconnect.TransportClient;

import java.util.concurrent.Callable;

/**
 * Reads the transport client of the current network (null without one).
 */
public final class NetworkStateRequest implements Callable<TransportClient> {
    public final NetworkStateProvider provider;

    public NetworkStateRequest(NetworkStateProvider provider) {
        this.provider = provider;
    }

    @Override
    public TransportClient call() {
        // The provider is asked when the task runs, not when it is built, so the answer reflects
        // the network at that moment.
        return provider.getClient();
    }
}
