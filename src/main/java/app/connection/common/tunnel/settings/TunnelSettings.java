package app.connection.common.tunnel.settings;

import android.os.Bundle;

/**
 * The session's start settings (app.connection.core.vpn.session.TunnelSettings) under the name
 * SessionInfoReader takes them by.
 */
public class TunnelSettings extends app.connection.core.vpn.session.TunnelSettings {

    public TunnelSettings(Bundle extras, String name) {
        // Adds nothing; the extras and name are kept by the superclass.
        super(extras, name);
    }
}
