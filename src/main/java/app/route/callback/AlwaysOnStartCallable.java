package app.route.callback;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.concurrent.Callable;

public final class AlwaysOnStartCallable implements Callable {
    public final ServiceHelper owner;

    @Override
    public final Object call() {
        AFVpnService service = this.owner.vpnService;
        service.logger.debug(null, "Start on VPN always on onCreate");
        // Returns the credentials the controller holds at call time; nothing is fetched here.
        return service.controller.credentials;
    }

    public AlwaysOnStartCallable(ServiceHelper owner) {
        this.owner = owner;
    }
}
