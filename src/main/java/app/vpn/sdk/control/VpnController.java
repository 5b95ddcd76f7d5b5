package app.vpn.sdk.control;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The session's holder of the report host and the start's cancellation
 * (app.vpn.service.VpnController) under the name the stop steps use.
 */
public class VpnController extends app.vpn.service.VpnController {
    public VpnController(app.vpn.service.SessionState session, ScheduledExecutorService executor) {
        super(session, executor);
    }
}
