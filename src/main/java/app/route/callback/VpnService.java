package app.route.callback;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import service.ipc.task.Logger;

/**
 * The VPN service's binder (VpnServiceHolder) under the names its tasks take it by: each reads
 * the service it belongs to under its own field name.
 */
public abstract class VpnService extends vpn.service.ipc.aidl.IVpnService.Stub {
    public final Logger logger = new Logger("VpnServiceBinder");
    public final AFVpnService tunnel;
    public final AFVpnService vpnService;
    public final AFVpnService components;
    public final AFVpnService service;

    /**
     * All four fields hold the same AFVpnService, so tasks reading different names always reach
     * the same service.
     */
    protected VpnService(AFVpnService service) {
        this.tunnel = service;
        this.vpnService = service;
        this.components = service;
        this.service = service;
    }
}
