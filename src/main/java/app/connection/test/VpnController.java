package app.connection.test;

/**
 * What a reconnect decision (ConnectTask, ConnectionStateTask) reads: the network state, whether the
 * VPN is always restarted, and the handler the reconnect request goes to.
 */
public class VpnController {
    public final NetworkStateHolder networkHolder;
    public final boolean restartVpn;
    public final Object handler;

    /**
     * All three fields are fixed at construction. Subclasses pass them through super.
     */
    public VpnController(NetworkStateHolder networkHolder, boolean restartVpn, Object handler) {
        this.networkHolder = networkHolder;
        this.restartVpn = restartVpn;
        this.handler = handler;
    }
}
