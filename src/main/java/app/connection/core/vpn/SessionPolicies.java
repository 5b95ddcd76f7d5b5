package app.connection.core.vpn;

import java.util.Collections;
import java.util.List;

import vpn.service.ipc.aidl.config.VpnConfig;

/**
 * The policies a session config carries to the service.
 */
public final class SessionPolicies {

    /**
     * No instances; the class only holds the policy types.
     */
    private SessionPolicies() {
    }

    /**
     * The per-app policy of a session; it goes to the service as its VpnConfig.
     */
    public static class AppPolicy extends VpnConfig {

        public AppPolicy(int mode, List<String> apps) {
            super(mode, apps);
        }

        /**
         * Every app goes through the tunnel.
         */
        public static AppPolicy forAll() {
            // MODE_ALL with an empty app list, so no app is singled out.
            return new AppPolicy(MODE_ALL, Collections.<String>emptyList());
        }
    }
}
