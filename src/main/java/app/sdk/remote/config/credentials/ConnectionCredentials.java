package app.sdk.remote.config.credentials;

import app.connection.core.credentials.model.Credentials;

/**
 * VPN credentials as the hydra credentials steps take them; the backend's answer
 * (app.connection.vpn.api.response.SessionInfo) is one.
 */
public interface ConnectionCredentials extends Credentials {
}
