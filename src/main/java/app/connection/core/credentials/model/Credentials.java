package app.connection.core.credentials.model;

import app.account.model.CredentialsServer;

import java.util.List;

/**
 * VPN credentials as a transport's session config is built from them: the servers to connect to
 * and what the tunnel authenticates with.
 */
public interface Credentials {
    List<CredentialsServer> getServers();

    String getAuthString();

    String getPassword();
}
