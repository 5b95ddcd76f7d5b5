package net.calrerel.core.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.net.monitor.NetworkTypeDetector;

/**
 * The network type detector as the network interface test reads it: -1 without a connected
 * network (as getNetworkTypeCode), otherwise the active network's ConnectivityManager type, e.g.
 * TYPE_ETHERNET, where getNetworkTypeCode gives 2 for every type but mobile and Wi-Fi. The intent
 * is not read.
 */
public class NetworkTypeResolver extends NetworkTypeDetector {

    public NetworkTypeResolver(Context context) {
        super(context);
    }

    public int getNetworkType(Intent intent) {
        ConnectivityManager cm = connectivityProvider.getConnectivityManager();
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        return activeNetwork == null || activeNetwork.getState() != NetworkInfo.State.CONNECTED ? -1 : activeNetwork.getType();
    }
}
