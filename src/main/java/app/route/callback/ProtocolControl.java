package app.route.callback;

/**
 * The control a transport hands out of itself (VpnProtocol.getController).
 */
public interface ProtocolControl {
}
