package app.core.transport.params;

import app.core.transport.provider.credentials.ClientVersion;

/**
 * The last start's parameters as the credentials source stores them (JSON under
 * "key:last_start_params").
 */
public class ConnectionTarget {
    public final String sessionId;
    public final String transport;
    public final ClientVersion version;
    public final String source;
    public final String extra;

    public ConnectionTarget(Builder builder) {
        sessionId = builder.sessionId;
        transport = builder.transport;
        version = builder.version;
        source = builder.source;
        extra = builder.extra;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public String sessionId;
        public String transport;
        public ClientVersion version;
        public String source;
        public String extra;

        public ConnectionTarget build() {
            return new ConnectionTarget(this);
        }
    }
}
