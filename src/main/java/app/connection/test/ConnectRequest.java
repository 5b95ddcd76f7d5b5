package app.connection.test;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

import app.connection.core.credentials.model.Credentials;
import app.route.callback.ConnectionState;

/**
 * What the core's connect chain yields about the current connection; SessionParams gathers it
 * step by step.
 */
public class ConnectRequest implements ConnectionInfo {

    /**
     * Filled field by field as the connect chain runs; a field stays null until its step has run.
     */
    public static class SessionParams {
        public SessionConfig config;
        public ClientInfo clientInfo;
        public ConnectionState state;
        public String name;
        public String carrierId;
        public String transport;
        public Credentials credentials;
    }
}
