package app.sdk.transport;

/**
 * The VPN transport factory (app.route.TransportFactory) under the name the reconnect's
 * captive-portal task takes it by.
 */
public interface TransportFactory extends app.route.TransportFactory {
}
