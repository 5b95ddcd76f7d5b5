/*
 * Stateless checker that rejects networks flagged as behind a captive portal. The event must be an
 * API 23 extended event or the cast throws ClassCastException; missing capabilities count as
 * acceptable.
 */
package app.network.reconnect;

import android.net.NetworkCapabilities;

import app.net.monitor.NetworkChangeEvent;
import app.net.monitor.NetworkInfoExtendedApi23;

public final class NetworkCapabilityCheck implements ReconnectionManager.Checker {

    public static final NetworkCapabilityCheck INSTANCE = new NetworkCapabilityCheck();

    @Override
    public boolean accepts(NetworkChangeEvent networkInfo) {
        NetworkCapabilities capabilities = ((NetworkInfoExtendedApi23) networkInfo).capabilities;
        return capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
    }
}
