package app.route.control;

import app.vpn.service.SessionState;
import app.vpn.service.VpnController;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The session's holder of the report host and the start's cancellation (VpnController) under the
 * name the connection error report uses.
 */
public class ConnectionController extends VpnController {

    /**
     * Adds nothing of its own: session and executor go straight to VpnController, which holds the
     * state.
     */
    public ConnectionController(SessionState session, ScheduledExecutorService executor) {
        super(session, executor);
    }
}
