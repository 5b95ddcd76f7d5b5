/*
 * Wraps a NetworkInfo that may be null and gives it value equality. Two events are equal when both
 * infos are null, or when both have the same extra info, detailed state, state and type. Any other
 * NetworkInfo field is ignored.
 */
package app.net.monitor;

import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class NetworkChangeEvent {

    @Nullable
    public final NetworkInfo networkInfo;

    public NetworkChangeEvent(@Nullable NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof NetworkChangeEvent) {
            NetworkInfo otherNetworkInfo = ((NetworkChangeEvent) o).networkInfo;
            // Two null infos count as equal; exactly one null never does.
            if (networkInfo == null && otherNetworkInfo == null) {
                return true;
            } else if (networkInfo == null || otherNetworkInfo == null) {
                return false;
            } else {
                String extraInfo1 = networkInfo.getExtraInfo();
                String extraInfo2 = otherNetworkInfo.getExtraInfo();
                // Extra info is compared null-safely, so two CONNECTED Wi-Fi infos with null extra
                // info are equal even if they differ in fields not checked here.
                return (extraInfo1 == null && extraInfo2 == null ||
                        extraInfo1 != null && extraInfo2 != null &&
                                extraInfo1.equals(extraInfo2)) &&
                        networkInfo.getDetailedState() == otherNetworkInfo.getDetailedState() &&
                        networkInfo.getState() == otherNetworkInfo.getState() &&
                        networkInfo.getType() == otherNetworkInfo.getType();
            }
        } else {
            // The argument is not an event, so Object identity applies and the result is always
            // false.
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal events hash alike; a null
        // info hashes to 0.
        return networkInfo != null ? Objects.hash(networkInfo.getExtraInfo(), networkInfo.getDetailedState(), networkInfo.getState(), networkInfo.getType()) : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "NetworkInfoExtended{" +
                "networkInfo=" + networkInfo +
                '}';
    }
}
