package app.core.sdk;

import app.connection.test.CallbackProvider;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

/**
 * One start request as it travels in the start bundle (as JSON under "key:transport:factories"):
 * the session config, the partner client it starts for, and whether it is a reconnect or a
 * restore of an earlier session.
 */
public class TransportFactory implements CallbackProvider {
    public final SessionConfig request;
    public final ClientInfo clientInfo;
    public final boolean reconnect;
    public final boolean restore;

    /**
     * Every field is set once here and never changes; the getters return them as they are.
     * reconnect and restore are separate flags, and nothing here stops both being true.
     */
    public TransportFactory(SessionConfig request, ClientInfo clientInfo, boolean reconnect, boolean restore) {
        this.request = request;
        this.clientInfo = clientInfo;
        this.reconnect = reconnect;
        this.restore = restore;
    }

    public SessionConfig getRequest() {
        return request;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public boolean isReconnect() {
        return reconnect;
    }

    public boolean isRestore() {
        return restore;
    }
}
