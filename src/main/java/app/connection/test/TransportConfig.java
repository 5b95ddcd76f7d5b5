/*
 * Gson model pairing a transport name with the sources of the transport and its credentials. There
 * are no setters, so values come only from deserialization, and a key missing from the JSON leaves
 * its getter returning null.
 */
package app.connection.test;

import app.connection.vpn.Transport;
import app.connection.vpn.config.credentials.Credentials;
import app.connection.vpn.config.source.Source;
import com.google.gson.annotations.SerializedName;

// Transport config: a name plus the sources of the transport and of its credentials.
public class TransportConfig {
    @SerializedName("name")
    private String name;

    @SerializedName("transport")
    private Source<? extends Transport> transport;

    @SerializedName("credentials")
    private Source<? extends Credentials> credentials;

    public String getName() {
        return name;
    }

    public Source<? extends Transport> getTransport() {
        return transport;
    }

    public Source<? extends Credentials> getCredentials() {
        return credentials;
    }

    @Override
    public String toString() {
        // The labels differ from the JSON names: transport prints as vpnTransportClassSpec and
        // credentials as credentialsSourceClassSpec.
        return "TransportConfig{" + "name='" + name + '\'' +
            ", vpnTransportClassSpec=" + transport +
            ", credentialsSourceClassSpec=" + credentials +
            '}';
    }
}
