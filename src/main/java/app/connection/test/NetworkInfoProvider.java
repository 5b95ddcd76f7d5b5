package app.connection.test;

import android.content.Context;

import app.network.reconnect.NetworkMonitor;

/**
 * The SDK core's name for the network source: the reconnect NetworkMonitor over ConnectivityManager.
 */
public class NetworkInfoProvider extends NetworkMonitor {
    /**
     * Adds nothing of its own; all behaviour comes from the reconnect NetworkMonitor.
     */
    public NetworkInfoProvider(Context context) {
        super(context);
    }
}
