package app.connection.api.credentials.servers;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
<<<<<<< HEAD
 * The servers of VPN credentials as the credentials' JSON gives them.
=======
 * The servers of a credentials answer (the "servers" of app.connection.vpn.api.response.SessionInfo).
>>>>>>> wsdkrest
 */
public class ServerList {
    @SerializedName("servers") private List<CredentialsServer> servers;

    public List<CredentialsServer> getServers() {
        return servers == null ? new ArrayList<>() : servers;
    }
}
