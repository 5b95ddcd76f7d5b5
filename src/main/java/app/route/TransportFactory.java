package app.route;

import android.content.Context;

import app.route.callback.VpnProtocol;
import net.calrerel.probe.SocketProtector;

/**
 * Creates the VPN transport that the service's config names (VpnConfig's transport spec); the
 * protector keeps the transport's own sockets outside the tunnel.
 */
public interface TransportFactory {
    /**
     * Sockets protected through the protector bypass the tunnel, so the transport's own traffic
     * does not loop back into it.
     */
    VpnProtocol create(Context context, SocketProtector protector);
}
