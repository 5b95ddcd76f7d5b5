/*
 * Forwards Android connectivity callbacks to a single network state check, logging each event
 * first. The callbacks for availability, loss, unavailability and capability changes all call the
 * static NetworkMonitor.checkNetworkState with the monitor given at construction. The callback
 * itself keeps no state, so the monitor decides what the current network state is.
 */
package app.network.reconnect;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
* 网络状态变化监听器
*/
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
   public final NetworkMonitor monitor;

    public NetworkStateCallback(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        NetworkMonitor.LOGGER.debug(null, "onAvailable %s", network);
        NetworkMonitor.checkNetworkState(monitor);
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        NetworkMonitor.LOGGER.debug(null, "onLost %s", network);
        NetworkMonitor.checkNetworkState(monitor);
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();

        NetworkMonitor.LOGGER.debug(null,"onUnavailable");
        NetworkMonitor.checkNetworkState(monitor);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // Capability changes are wrapped so that any Throwable from the super call, the logging or
        // the state check is logged instead of escaping the callback method.
        try {
            super.onCapabilitiesChanged(network,networkCapabilities);
            NetworkMonitor.LOGGER.debug(null, "onCapabilitiesChanged %s", networkCapabilities.toString());
            NetworkMonitor.checkNetworkState(monitor);
        }catch (Throwable e){
            NetworkMonitor.LOGGER.error(e,"");
        }
    }
}
