/*
 * When called, finds the VpnApi through the holder's components and returns its snapshot for the
 * stored profile.
 */
package app.route.callback;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class FetchSnapshotCallable implements Callable {
    public final VpnServiceHolder serviceHolder;
    public final String profile;

    public FetchSnapshotCallable(VpnServiceHolder serviceHolder, String profile) {
        this.serviceHolder = serviceHolder;
        this.profile = profile;
    }

    @Override
    public final Object call() {
        VpnServiceHolder serviceHolder = this.serviceHolder;
        String profile = this.profile;
        VpnApi vpnApi = serviceHolder.components.vpnApi;
        // If components hold no VpnApi, this throws NullPointerException instead of calling
        // fetchSnapshot.
        Objects.requireNonNull(vpnApi);
        return vpnApi.fetchSnapshot(profile);
    }
}
