package app.connection.vpn;

/**
 * A VPN transport, as a transport config names its class.
 */
public interface Transport {
}
