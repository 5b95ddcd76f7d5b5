package app.route.callback;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

/**
 * The VPN service's binder under the name the traffic registration takes it by.
 */
public abstract class SessionBinder extends ServiceHelper {
    /**
     * Adds nothing; the service goes straight to VpnService's fields.
     */
    protected SessionBinder(AFVpnService service) {
        super(service);
    }
}
