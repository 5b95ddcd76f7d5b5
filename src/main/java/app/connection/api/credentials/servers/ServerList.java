package app.connection.api.credentials.servers;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The servers of a credentials answer (the "servers" of app.connection.vpn.api.response.SessionInfo).
 */
public class ServerList {
    @SerializedName("servers") private List<CredentialsServer> servers;

    public List<CredentialsServer> getServers() {
        return servers == null ? new ArrayList<>() : servers;
    }
}
