package app.route.callback;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import bolts.CancellationToken;
import bolts.Task;

/**
 * The VPN service's own part of a start: the start goes on once the service is ready, and the
 * tunnel interface is set up before the transport starts.
 */
public interface VpnApi {
    /**
     * Answers the start's bound result (VpnController.bindResult) with the state the start begins
     * from, once the service is ready.
     */
    void start(Bundle extras);

    /**
     * Sets up the tunnel interface from the start's credentials (CONNECTING_VPN).
     */
    Task<ParcelFileDescriptor> start(Bundle extras, CancellationToken token);

    /**
     * The connection as it stands (AFVpnService.getSnapshot()). Read by the binder's FetchSnapshotCallable,
     * which no binder transaction runs.
     */
    RecordSet fetchSnapshot(String profile);
}
