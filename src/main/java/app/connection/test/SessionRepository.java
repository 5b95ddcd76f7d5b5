package app.connection.test;

import android.os.Bundle;

import app.connection.vpn.api.response.SessionInfo;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

/**
 * Writes the start bundle that goes with a VPN start or a rules update to the service.
 */
public interface SessionRepository {
    /**
     * credentials may be null for a fresh start. reconnect is carried inside the start request.
     */
    Bundle buildBundle(SessionConfig config, SessionInfo credentials, ClientInfo clientInfo, String sdkVersion, boolean reconnect);
}
