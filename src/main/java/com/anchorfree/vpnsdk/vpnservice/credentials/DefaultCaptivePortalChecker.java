package com.anchorfree.vpnsdk.vpnservice.credentials;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import app.route.callback.credentials.CaptivePortalChecker;
import app.vpn.callback.ConnectListener;
import net.calrerel.probe.SocketProtector;
import vpn.exceptions.VpnException;

/**
 * Refuses a start while the current network is behind a captive portal (its sign-in page would
 * be unreachable through the VPN), as the system sees the network.
 */
public class DefaultCaptivePortalChecker implements CaptivePortalChecker {
    @Override
    public void check(Context context, SocketProtector protector, ConnectListener listener, Bundle extras) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        Network network = connectivity == null ? null : connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : connectivity.getNetworkCapabilities(network);
        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)) {
            listener.onError(VpnException.withMessage("Captive portal"));
        } else {
            listener.complete();
        }
    }
}
