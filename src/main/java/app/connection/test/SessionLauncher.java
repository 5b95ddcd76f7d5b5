package app.connection.test;

/**
 * Restarts the VPN session of an SDK instance (this$0) with a resolved session config
 * (SessionConfigUpdater).
 */
public class SessionLauncher {
    public final DefaultSdkInstance this$0;

    public SessionLauncher(DefaultSdkInstance instance) {
        this.this$0 = instance;
    }
}
