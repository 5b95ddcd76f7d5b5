package app.network.reconnect;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.Comparator;

public final class WifiFirstComparator implements Comparator<Network> {

    public final ConnectivityManager connectivityManager;

    public WifiFirstComparator(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    // Wi-Fi networks sort before all other network types.
    @Override
    public int compare(Network o1, Network o2) {
        int first = connectivityManager.getNetworkInfo(o1).getType() == ConnectivityManager.TYPE_WIFI ? 0 : 1;
        int second = connectivityManager.getNetworkInfo(o2).getType() == ConnectivityManager.TYPE_WIFI ? 0 : 1;

        // Both ranks are 0 or 1, so the result is -1, 0 or 1. Two Wi-Fi networks compare equal.
        return first - second;
    }
}
