package app.connection.test;

import com.anchorfree.sdk.SessionConfig;

import bolts.Task;

/**
 * What an API client session (ClientSession) is built from: the loader of its session config, and,
 * as the controller ConnectTask reads, the network state and restart setting its reconnect request
 * is decided with.
 */
public class SessionConfigSource extends VpnController {
    public final Loader loader;

    public SessionConfigSource(Loader loader, NetworkStateHolder networkHolder, boolean restartVpn, Object handler) {
        // The network state, restart flag and handler go to VpnController, where the reconnect
        // decision reads them.
        super(networkHolder, restartVpn, handler);
        this.loader = loader;
    }

    /**
     * Gives the session config as a bolts Task.
     */
    public interface Loader {
        Task<SessionConfig> load();
    }
}
