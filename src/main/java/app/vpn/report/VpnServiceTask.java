package app.vpn.report;

import app.tasks.Task;
import app.tasks.TaskFunction;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

public final class VpnServiceTask implements TaskFunction {

    public final ConnectionReportService host;

    public VpnServiceTask(ConnectionReportService host) {
        this.host = host;
    }

    @Override
    public final Object apply(Task task) {
        // vpnService must be an AFVpnService, or a ClassCastException is thrown.
        return ((AFVpnService) this.host.vpnService).AUF();
    }
}
