package app.route.tasks;

/**
 * The parameters of a VPN start (app.network.reconnect.ConnectionTarget) under the name the
 * permission step uses.
 */
public interface StartParams {
}
