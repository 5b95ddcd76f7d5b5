/*
 * Stateless checker that accepts a network change only when the event carries network info
 * reporting a connected network; null info is rejected.
 */
package app.network.reconnect;

import android.net.NetworkInfo;

import app.net.monitor.NetworkChangeEvent;

public final class ConnectedNetworkCheck implements ReconnectionManager.Checker {

    public static final ConnectedNetworkCheck INSTANCE = new ConnectedNetworkCheck();

    @Override
    public boolean accepts(NetworkChangeEvent networkInfo) {
        NetworkInfo info = networkInfo.networkInfo;
        return info != null
                && info.isConnected();
    }
}
