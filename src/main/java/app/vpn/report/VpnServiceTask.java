/*
 * Bolts continuation that ignores its input task and returns the host VPN service's snapshot as
 * its result.
 */
package app.vpn.report;

import bolts.Task;
import bolts.Continuation;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

public final class VpnServiceTask implements Continuation {

    public final ConnectionReportService host;

    public VpnServiceTask(ConnectionReportService host) {
        this.host = host;
    }

    @Override
    public final Object then(Task task) {
        // vpnService must be an AFVpnService, or the cast throws.
        return ((AFVpnService) this.host.vpnService).getSnapshot();
    }
}
