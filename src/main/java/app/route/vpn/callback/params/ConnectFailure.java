package app.route.vpn.callback.params;

/**
 * The failure of a connect, as ResultCallbacks.onFailure receives it; no member of it is read.
 */
public class ConnectFailure {
}
