package app.vpn.report;

import app.tasks.Task;
import app.tasks.TaskFunction;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

public final class VpnServiceStateTask implements TaskFunction {

    public final ConnectionReportService service;

    public VpnServiceStateTask(ConnectionReportService service) {
        this.service = service;
    }

    @Override
    public final Object apply(Task task) {
        // Same call as VpnServiceTask. vpnService must be an AFVpnService, or a ClassCastException
        // is thrown.
        return ((AFVpnService) this.service.vpnService).AUF();
    }
}
