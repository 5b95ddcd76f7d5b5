package app.route.callback;

import app.vpn.callback.ConnectListener;

/**
 * The start's listener as a failed connect reports to it.
 */
public class ConnectFailureCallback extends ForwardingCallback {
    /**
     * Adds nothing to ForwardingCallback. The type marks the failure path.
     */
    public ConnectFailureCallback(VpnController controller, ConnectListener delegate) {
        super(controller, delegate);
    }
}
