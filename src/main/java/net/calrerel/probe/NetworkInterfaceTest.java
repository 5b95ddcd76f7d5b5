/*
 * Reports the kind of network the resolver sees as one reported result named "network interface",
 * returned as an already completed Task. A type of -1 gives "no" with success false. Any other
 * type maps to "mobile", "wifi", "ethernet" or "other" with success true, so this test fails only
 * when no network type is found.
 */
package net.calrerel.probe;

import android.net.ConnectivityManager;

import net.calrerel.core.network.NetworkTypeResolver;
import bolts.Task;

public class NetworkInterfaceTest implements NetworkTest {

    public final NetworkTypeResolver resolver;

    public NetworkInterfaceTest(final NetworkTypeResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public Task<NetworkTestResult> run() {
        final NetworkTestResult result;
        final int networkType = resolver.getNetworkType(null);
        // The -1 result is treated as no network and gives a failing entry that is still reported.
        if (networkType == -1) {
            result = new NetworkTestResult(
                    "network interface",
                    "no",
                    "",
                    false);
        } else {
            String name;
            final int type = resolver.getNetworkType(null);
            switch (type) {
                // Different sub types of mobile network interfaces
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    name = "mobile";
                    break;
                case ConnectivityManager.TYPE_WIFI: {
                    name = "wifi";
                    break;
                }
                case ConnectivityManager.TYPE_ETHERNET: {
                    name = "ethernet";
                    break;
                }
                // Any type value not listed above still counts as a success, only under the
                // generic name.
                default:
                    name = "other";
            }
            result = new NetworkTestResult("network interface",
                    name,
                    "",
                    true);
        }
        return Task.forResult(result);
    }
}
