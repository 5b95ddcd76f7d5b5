package app.connection.test;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

import app.route.callback.ConnectionState;

/**
 * The connection info the connect chain ends with: the VPN state, the session config (its country
 * is the location) and the client.
 */
public class TransportBuilderHolder extends ConnectRequest {
    public final ConnectionState state;
    public final SessionConfig location;
    public final ClientInfo clientInfo;

    public TransportBuilderHolder(Builder builder) {
        this.state = builder.state;
        this.location = builder.location;
        this.clientInfo = builder.clientInfo;
    }

    public static class Builder {
        public ConnectionState state;
        public SessionConfig location;
        public ClientInfo clientInfo;
    }
}
