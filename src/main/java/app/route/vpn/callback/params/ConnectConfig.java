package app.route.vpn.callback.params;

import app.route.callback.credentials.CredentialsCallback;

/**
 * The per-app policy under the name the start steps use.
 */
public interface ConnectConfig extends CredentialsCallback {
}
