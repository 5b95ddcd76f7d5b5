package app.connection.test;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

import app.route.callback.ConnectionState;
import app.route.callback.RecordSet;

/**
 * The connection info the connect chain ends with: the VPN state, the session config (its country
 * is the location) and the client.
 */
public class TransportBuilderHolder extends ConnectRequest {
    public final ConnectionState state;
    /**
     * Holds the whole session config. Its country serves as the location.
     */
    public final SessionConfig location;
    public final ClientInfo clientInfo;
    /**
     * The connection snapshot and device settings the tracker's server-location job takes; nothing
     * in the tree sets them.
     */
    public final RecordSet recordSet;
    public final Object deviceSettings;

    /**
     * The builder's fields are copied once, so later changes to the builder do not reach this
     * object.
     */
    public TransportBuilderHolder(Builder builder) {
        this.state = builder.state;
        this.location = builder.location;
        this.clientInfo = builder.clientInfo;
        this.recordSet = builder.recordSet;
        this.deviceSettings = builder.deviceSettings;
    }

    public static class Builder {
        public ConnectionState state;
        public SessionConfig location;
        public ClientInfo clientInfo;
        public RecordSet recordSet;
        public Object deviceSettings;
    }
}
