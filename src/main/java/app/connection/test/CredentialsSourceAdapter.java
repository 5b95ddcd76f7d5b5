/*
 * Adapts a HostResolver to the credentials-source config interface, returning the string the
 * resolver picks for a session.
 */
package app.connection.test;

import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.SessionConfig;

import app.connection.vpn.api.response.SessionInfo;

public class CredentialsSourceAdapter implements HydraCredentialsSource.ConfigProvider {
    public final HostResolver source;

    public CredentialsSourceAdapter(HostResolver source) {
        this.source = source;
    }

    @Override
    public String credentialsFor(SessionInfo sessionInfo, String func,
            SessionCredentialsConfig sessionCredentialsConfig, SessionConfig sessionConfig) {
        // With no source, func is returned unchanged. Otherwise the host from the credentials
        // config is resolved together with func, so a null config throws here.
        return source != null
               ? source.resolveHostFor(sessionInfo, sessionCredentialsConfig.host, func, sessionConfig)
               : func;
    }
}
