package app.connection.test;

/**
 * Restarts the VPN session of an SDK instance with a resolved session config
 * (SessionConfigUpdater).
 */
public class SessionLauncher {
    /**
     * The SDK instance whose session is restarted. It is fixed at construction.
     */
    public final DefaultSdkInstance instance;

    public SessionLauncher(DefaultSdkInstance instance) {
        this.instance = instance;
    }
}
