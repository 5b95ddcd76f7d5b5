/*
 * Classifies the current connection from the platform's ConnectivityManager in two ways: as a
 * CellularNetworkType (Wi-Fi, a cellular radio technology, unknown or none) or as a small integer
 * code. Separately, it scans local interface addresses to tell whether the device has only IPv6.
 * The provider is built once from the Context in the constructor. Each query asks it for the
 * manager and reads the active network at call time, so results are snapshots and nothing is
 * cached between calls.
 */
package app.net.monitor;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_MOBILE_DUN;
import static android.net.ConnectivityManager.TYPE_MOBILE_HIPRI;
import static android.net.ConnectivityManager.TYPE_MOBILE_MMS;
import static android.net.ConnectivityManager.TYPE_MOBILE_SUPL;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.net.ConnectivityManager.TYPE_WIMAX;
import static app.net.monitor.CellularNetworkType.*;

import app.net.connection.ConnectivityProvider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkTypeDetector {
    /**
     * Source of the ConnectivityManager for both classification methods.
     */
    public final ConnectivityProvider connectivityProvider;

    public NetworkTypeDetector(Context context) {
        connectivityProvider = new ConnectivityProvider(context);
    }

    @SuppressLint({"NewApi", "MissingPermission"})
    public CellularNetworkType getNetworkType() {
        // Stays UNKNOWN when the manager is null, when the active type is neither Wi-Fi nor a
        // listed mobile type, or when a mobile subtype is not listed below.
        CellularNetworkType networkType = UNKNOWN;
        ConnectivityManager cm = connectivityProvider.getConnectivityManager();
        if (cm == null) {
            return networkType;
        }

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Any state other than CONNECTED, such as CONNECTING, is reported as NO_CONNECTION, as is
        // a missing active network.
        if (activeNetwork == null || activeNetwork.getState() != NetworkInfo.State.CONNECTED) {
            return NO_CONNECTION;
        }

        switch (activeNetwork.getType()) {
            case TYPE_WIFI:
                networkType = WiFi;
                break;
            // All five mobile variants share one subtype mapping; a mobile network with subtype
            // NETWORK_TYPE_LTE yields LTE.
            case TYPE_MOBILE:
            case TYPE_MOBILE_MMS:
            case TYPE_MOBILE_SUPL:
            case TYPE_MOBILE_DUN:
            case TYPE_MOBILE_HIPRI:
                // A subtype with no case here breaks out with networkType still UNKNOWN.
                switch (activeNetwork.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        networkType = xRTT;
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        networkType = CDMA;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networkType = EDGE;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        networkType = EVDO_0;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        networkType = EVDO_A;
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        networkType = GPRS;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        networkType = HSDPA;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        networkType = HSPA;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        networkType = HSUPA;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        networkType = UMTS;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        networkType = EHRPD;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        networkType = EVDO_B;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkType = HSPAP;
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = IDEN;
                        break;
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        networkType = IWLAN;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = LTE;
                        break;
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        networkType = GSM;
                        break;
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        networkType = TD_SCDMA;
                        break;
                }
        }
        return networkType;
    }

    /**
     * Codes are -1 for no connected active network, 0 for the mobile family and WiMAX, 1 for Wi-Fi
     * and 2 for any type not listed.
     */
    public int getNetworkTypeCode(Intent intent) {
        ConnectivityManager cm = connectivityProvider.getConnectivityManager();
        // A null manager is treated like a missing active network and gives -1, whereas
        // getNetworkType returns UNKNOWN in that case.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;

        if (activeNetwork == null || activeNetwork.getState() != NetworkInfo.State.CONNECTED) {
            return -1;
        }

        switch (activeNetwork.getType()) {
            case TYPE_MOBILE:
            case TYPE_MOBILE_MMS:
            case TYPE_MOBILE_DUN:
            case TYPE_MOBILE_HIPRI:
            case TYPE_WIMAX:
                return 0;
            case TYPE_WIFI:
                return 1;
            default:
                return 2;
        }
    }

    public boolean isIpv6Only() {
        boolean hasIpv4 = false;
        boolean hasIpv6 = false;
        // Any error ends the scan and the result uses the flags found so far, so no addresses or
        // an early failure gives false.
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface iface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = iface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress inetAddress = addresses.nextElement();
                    if (inetAddress.isLoopbackAddress() || inetAddress.isLinkLocalAddress()) {
                        continue;
                    }
                    // Each flag only ever goes from false to true, so later addresses of a kind
                    // already seen leave it unchanged.
                    if (!hasIpv4 && inetAddress instanceof Inet4Address) {
                        hasIpv4 = true;
                    } else if (!hasIpv6 && inetAddress instanceof Inet6Address) {
                        hasIpv6 = true;
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        return hasIpv6 && !hasIpv4;
    }
}
