/*
 * Adds the Network, the active NetworkInfo and the NetworkCapabilities to the base event, and
 * makes equality stricter. Besides the base NetworkInfo fields, the network handles must be equal
 * or both null. The capabilities must be both null, or agree on every flag in
 * requiredCapabilities. The active NetworkInfo appears only in toString and takes no part in
 * comparison.
 */
package app.net.monitor;

import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class NetworkInfoExtendedApi23 extends NetworkChangeEvent {
    /**
     * Built once at class load and read by isCapabilitiesMatching; only flags in this list affect
     * equality.
     */
    @NonNull
    public static final List<Integer> requiredCapabilities = new ArrayList<>();

    static {
        // Captive-portal and validated are added only on API 23 or later, while internet is always
        // added, so on older releases the list holds one flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requiredCapabilities.add(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
            requiredCapabilities.add(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        requiredCapabilities.add(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    @Nullable
    public final Network network;
    @Nullable
    public final NetworkInfo activeNetworkInfo;
    @Nullable
    public final NetworkCapabilities capabilities;

    public NetworkInfoExtendedApi23(
            @Nullable NetworkInfo networkInfo, @Nullable Network network,
            @Nullable NetworkInfo activeNetworkInfo,
            @Nullable NetworkCapabilities capabilities) {
        super(networkInfo);
        this.network = network;
        this.activeNetworkInfo = activeNetworkInfo;
        this.capabilities = capabilities;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof NetworkInfoExtendedApi23) {
            final NetworkInfoExtendedApi23 other = (NetworkInfoExtendedApi23) o;
            // The network is compared null-safely, both null or equal, and capabilities must both
            // be null or both present and matching on the listed flags.
            return super.equals(o) &&
                    !(network == null && other.network != null ||
                            network != null && other.network == null ||
                            network != null && !network.equals(other.network))
                    && (capabilities == null && other.capabilities == null ||
                    capabilities != null && other.capabilities != null &&
                            isCapabilitiesMatching(capabilities, other.capabilities));
        } else {
            // Anything that isn't this subclass, including a plain NetworkChangeEvent, is judged
            // only by the base NetworkInfo comparison.
            return super.equals(o);
        }
    }

    /**
     * Returns false at the first listed flag that one side has and the other lacks. For example,
     * validated on one and not on the other gives false, while a difference in any unlisted flag
     * is ignored.
     */
    private static boolean isCapabilitiesMatching(@NonNull NetworkCapabilities c1,
                                                  @NonNull NetworkCapabilities c2) {
        //noinspection SimplifiableIfStatement
        for (Integer requiredCapability : requiredCapabilities) {
            if (c1.hasCapability(requiredCapability) != c2.hasCapability(requiredCapability)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Network and capabilities stay out of the hash: a plain event with equal info equals this one.
        return super.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "NetworkInfoExtendedApi23{" +
                "networkInfo=" + networkInfo +
                ", network=" + network +
                ", activeNetworkInfo=" + activeNetworkInfo +
                ", capabilities=" + capabilities +
                '}';
    }
}
