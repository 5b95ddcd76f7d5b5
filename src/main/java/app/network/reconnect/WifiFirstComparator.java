/*
 * Comparator that ranks networks by type, looking each one up through the connectivity manager on
 * every comparison.
 */
package app.network.reconnect;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import java.util.Comparator;

public final class WifiFirstComparator implements Comparator<Network> {

    public final ConnectivityManager connectivityManager;

    public WifiFirstComparator(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    // Wi-Fi networks sort before all other network types.
    @Override
    public int compare(Network network1, Network network2) {
        NetworkInfo info1 = connectivityManager.getNetworkInfo(network1), info2 = connectivityManager.getNetworkInfo(network2);
        // Wi-Fi maps to 0 and anything else, including no info, to 1; Wi-Fi versus cellular gives
        // 0 - 1 = -1, and two non-Wi-Fi networks compare equal.
        int first = info1 != null && info1.getType() == ConnectivityManager.TYPE_WIFI ? 0 : 1;
        int second = info2 != null && info2.getType() == ConnectivityManager.TYPE_WIFI ? 0 : 1;

        return first - second;
    }
}
