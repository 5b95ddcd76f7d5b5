package app.vpn.sdk.control;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The session's holder of the report host and the start's cancellation
 * (app.vpn.service.VpnController) under the name the stop steps use; the service creates this one.
 */
public class VpnController extends app.route.control.ConnectionController {
    /**
     * Takes the service's SessionState type, so the local subclass can also be passed in.
     */
    public VpnController(app.vpn.service.SessionState session, ScheduledExecutorService executor) {
        super(session, executor);
    }
}
