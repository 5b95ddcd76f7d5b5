/*
 * Restarts the VPN from a stored connection target when the service comes up in always-on mode. As
 * a Bolts continuation it ignores the previous task and returns whatever the controller's start
 * call returns.
 */
package app.route.callback;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import app.network.reconnect.ConnectionTarget;
import app.route.vpn.callback.params.ConnectConfig;
import app.vpn.callback.ConnectListener;
import bolts.Continuation;
import bolts.Task;

public final class AlwaysOnStartCallable implements Continuation {
    public final ServiceHelper owner;
    /**
     * Supplies the location, reason, policy and bundle that are passed to start; its appPolicy is
     * cast to ConnectConfig.
     */
    public final ConnectionTarget target;

    @Override
    public final Object then(Task task) {
        AFVpnService service = this.owner.vpnService;
        service.logger.debug(null, "Start on VPN always on onCreate");
        // Starts again with the last start's location, reason, policy and bundle.
        return service.controller.start(target.caid, target.source, (ConnectConfig) target.appPolicy, target.extras, ConnectListener.EMPTY, false);
    }

    public AlwaysOnStartCallable(ServiceHelper owner, ConnectionTarget target) {
        this.owner = owner;
        this.target = target;
    }
}
