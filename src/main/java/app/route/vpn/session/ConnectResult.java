package app.route.vpn.session;

/**
 * The result of a connect, as ResultCallbacks.onResult receives it; no member of it is read.
 */
public class ConnectResult {
}
