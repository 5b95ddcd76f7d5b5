package app.route.callback;

import android.os.Parcelable;

import vpn.exceptions.RouteResult;

/**
 * What a VPN transport reports to its listeners (VpnProtocol's notify methods): the tunnel is up,
 * the tunnel failed, the traffic counters, and any extra parcel.
 */
public interface TransportListener {
    void onReady();

    void onError(RouteResult error);

    /**
     * Byte counters, received first: the same order TrafficStats and the traffic listener use.
     */
    void onProgress(long received, long sent);

    void onParcelable(Parcelable parcelable);
}
