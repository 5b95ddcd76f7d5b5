/*
 * Maps a credentials response from its JSON keys through Gson and hands the same values out both
 * as connection credentials and as an endpoint; no constructor or setter assigns the fields.
 */
package app.connection.vpn.api.response;

import app.account.model.CredentialsServer;
import app.connection.api.http.hosts.Endpoint;
import app.sdk.remote.config.credentials.ConnectionCredentials;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * VPN credentials from the backend: the servers to connect to and what the tunnel authenticates
 * with, for one credentials session.
 */
public class SessionInfo implements ConnectionCredentials, Endpoint {
    @SerializedName("servers") private List<CredentialsServer> servers;
    @SerializedName("auth_string") private String authString;
    @SerializedName("password") private String password;
    @SerializedName("session_id") private String sessionId;

    @Override
    public List<CredentialsServer> getServers() {
        // A response without "servers" yields a new empty list on each call, so callers need no
        // null check, but anything added to that list is not kept.
        return servers == null ? new ArrayList<>() : servers;
    }

    @Override
    public String getAuthString() {
        return authString;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        // The password is left out of this text.
        return "SessionInfo{"
            + "servers=" + servers
            + ", authString='" + authString + '\''
            + ", sessionId='" + sessionId + '\''
            + '}';
    }
}
