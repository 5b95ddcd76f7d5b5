/*
 * Bolts continuation that ignores the preceding task and returns a snapshot of the service's VPN
 * service.
 */
package app.vpn.report;

import bolts.Task;
import bolts.Continuation;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

public final class VpnServiceStateTask implements Continuation {

    public final ConnectionReportService service;

    public VpnServiceStateTask(ConnectionReportService service) {
        this.service = service;
    }

    @Override
    public final Object then(Task task) {
        // Throws ClassCastException unless vpnService is an AFVpnService.
        return ((AFVpnService) this.service.vpnService).getSnapshot();
    }
}
