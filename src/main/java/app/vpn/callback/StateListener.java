/*
 * Receives connection state changes and failures reported as VpnException.
 */
package app.vpn.callback;

import app.route.callback.ConnectionState;
import vpn.exceptions.VpnException;

public interface StateListener {
    void onStateChanged(ConnectionState state);
    void onFailure(VpnException error);

}
