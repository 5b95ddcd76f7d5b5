package app.route.callback;

/**
 * The callback a transport is started with (VpnProtocol.connect): the VPN service's listener of
 * that transport.
 */
public interface TransportCallback extends TransportListener {
}
