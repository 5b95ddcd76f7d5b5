package app.connection.test;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

/**
 * The start request (app.core.sdk.TransportFactory) as the probe and session-info readers parse
 * it back: its session config as getSessionConfig()/getServer(), its client as getProvider().
 */
public class TransportFactory extends app.core.sdk.TransportFactory {

    /**
     * restore is passed through to the parent request unchanged.
     */
    public TransportFactory(SessionConfig request, ClientInfo clientInfo, boolean reconnect, boolean restore) {
        super(request, clientInfo, reconnect, restore);
    }

    /**
     * getSessionConfig and getServer both return the same request.
     */
    public SessionConfig getSessionConfig() {
        return request;
    }

    public SessionConfig getServer() {
        return request;
    }

    /**
     * The start request's client info.
     */
    public ClientInfo getProvider() {
        return clientInfo;
    }
}
