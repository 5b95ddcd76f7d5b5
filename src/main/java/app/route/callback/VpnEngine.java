/*
 * Gives the VPN service's controller the class VpnEngine, which adds nothing: its constructor
 * passes each argument unchanged to VpnController.
 */
package app.route.callback;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.concurrent.ScheduledExecutorService;

import app.vpn.sdk.control.SessionState;
import app.vpn.sdk.reconnect.ReconnectionManager;
import app.vpn.service.CredentialsLoader;
import app.vpn.service.StartParamsStore;

/**
 * The VPN service's controller under the name its transport and permission steps take it by.
 */
public class VpnEngine extends VpnController {
    public VpnEngine(AFVpnService service, SessionState sessionState, ReconnectionManager reconnection,
                     app.vpn.sdk.control.VpnController vpnController, StartParamsStore startParams,
                     CredentialsLoader credentialsLoader, ScheduledExecutorService executor) {
        // VpnController's stop and reportError cast the controller to VpnEngine, so those paths
        // need an instance of this class.
        super(service, sessionState, reconnection, vpnController, startParams, credentialsLoader, executor);
    }
}
