package app.vpn.sdk.service.tunnel;

import app.route.callback.credentials.CredentialsCallback;

/**
 * The per-app policy under the name the config update uses.
 */
public interface TunnelConfig extends CredentialsCallback {
}
