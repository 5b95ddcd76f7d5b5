package app.connection.api.credentials.servers;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The servers of VPN credentials as the credentials' JSON gives them.
 */
public class ServerList {
    @SerializedName("servers") private List<CredentialsServer> servers;

    public List<CredentialsServer> getServers() {
        // Gson leaves the field null when the JSON has no servers key; callers then get a new
        // empty list.
        return servers == null ? new ArrayList<>() : servers;
    }
}
