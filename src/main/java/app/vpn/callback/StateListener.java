package app.vpn.callback;

import app.route.callback.VpnState;
import app.sdk.vpn.errors.VpnException;

/**
 * Receives VPN state transitions and failures as separate calls.
 */
public interface StateListener {
    void onStateChanged(VpnState state);
    void onFailure(VpnException error);

}
