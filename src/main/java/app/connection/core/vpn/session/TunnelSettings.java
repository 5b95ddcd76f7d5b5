package app.connection.core.vpn.session;

import android.os.Bundle;

/**
 * What a VPN session was started with (app.vpn.sdk.service.tunnel.TunnelSettings) as the probe
 * and session-info readers take it: the start extras (the start request under
 * "key:transport:factories", and where present the credentials under "params:credentials" and the
 * client under "extra:client:info", all JSON) and the session's name.
 */
public class TunnelSettings {
    /**
     * The credentials and client keys may be absent, so readers check for them.
     */
    public final Bundle extras;
    public final String name;

    public TunnelSettings(Bundle extras, String name) {
        this.extras = extras;
        this.name = name;
    }
}
