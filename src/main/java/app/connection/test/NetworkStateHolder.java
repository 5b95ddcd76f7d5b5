package app.connection.test;

import app.connection.common.network.NetworkStateProvider;

/**
 * Holds the provider of the current network state.
 */
public class NetworkStateHolder {
    /**
     * Holds the provider only; readers ask it for the state each time.
     */
    public final NetworkStateProvider provider;

    public NetworkStateHolder(NetworkStateProvider provider) {
        this.provider = provider;
    }
}
