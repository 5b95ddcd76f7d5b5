package app.route.callback;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

/**
 * The VPN service's binder under the name the stop and status tasks take it by.
 */
public abstract class ServiceHelper extends VpnService {
    /**
     * Only passes the service on; the fields live in VpnService.
     */
    protected ServiceHelper(AFVpnService service) {
        super(service);
    }
}
