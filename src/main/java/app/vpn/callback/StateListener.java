package app.vpn.callback;

import app.route.callback.ConnectionState;
import vpn.exceptions.Converter;

/**
 * Receives VPN state transitions and failures as separate calls.
 */
public interface StateListener {
    void onStateChanged(ConnectionState state);
    void onFailure(Converter error);

}
