/*
 * Bolts continuation that turns the tunnel settings from the previous task into ConnectionParams.
 * It uses a Gson instance to parse two JSON strings from the settings' extras bundle: a transport
 * factory description and a credentials server list. Country, transport and carrier come from the
 * factory, the cluster comes from the server list, and the factory server's probe_user extra
 * becomes the "user" entry.
 */
package app.connection.test;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class ProbeResultMapper implements bolts.Continuation {
    public final ProbeOwner parent;

    @Override
    public final Object then(bolts.Task message) {
        ProbeOwner parent = this.parent;
        ProbeOwner parentOwner = parent;
        Objects.requireNonNull(parentOwner);
        app.connection.core.vpn.session.TunnelSettings tunnel =
                (app.connection.core.vpn.session.TunnelSettings) message.getResult();
        ConnectionParams connectionParams = null;
        // A null result yields null params rather than an error.
        if (tunnel != null) {
            com.google.gson.Gson gson = app.transport.connect.SwitchableCredentialsSource.buildGson();
            Bundle extrasBundle = tunnel.extras;
            String cluster = "";
            TransportFactory factory = gson.fromJson(
                    extrasBundle.getString("key:transport:factories", ""),
                    TransportFactory.class
            );
            Objects.requireNonNull(parentOwner.outer);
            app.connection.api.credentials.servers.ServerList params = gson.fromJson(
                    extrasBundle.getString("params:credentials", ""),
                    app.connection.api.credentials.servers.ServerList.class
            );
            // Later servers overwrite earlier ones, so the last non-null country wins. Countries
            // de, null, us give cluster us, and a missing list leaves the cluster empty.
            if (params != null) {
                Iterator serverIterator = params.getServers().iterator();
                while (serverIterator.hasNext()) {
                    app.connection.api.credentials.servers.CredentialsServer credentialsServer =
                            (app.connection.api.credentials.servers.CredentialsServer) serverIterator.next();
                    if (credentialsServer.getCountry() != null) {
                        cluster = credentialsServer.getCountry();
                    }
                }
            }
            HashMap<String, String> extras = new HashMap<>();
            extras.put("user", (String) factory.getServer().getExtras().get("probe_user"));
            connectionParams = new ConnectionParams(factory.getServer().getCountry(), factory.getServer().getTransport(),
                    cluster, factory.getProvider().getCarrierId(), extras);
        }
        return connectionParams;
    }

    public ProbeResultMapper(ProbeOwner parent) {
        this.parent = parent;
    }
}
