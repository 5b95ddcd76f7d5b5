package app.connection.test;

import android.content.Context;

import app.connection.api.http.client.ApiClient;
import app.connection.core.transport.tunnel.ProtectedDescriptors;
import app.connection.core.transport.tunnel.TransportConfig;
import app.connection.sdk.api.transport.SessionApiTransport;

/**
 * A tunnel session for API requests: an HTTP client set up by the session's listener, on the given
 * protected sockets when there are any (descriptors, closed by ClientSession.reset).
 */
public class TransportSession {
    public final ProtectedDescriptors descriptors;
    public final ApiClient client;

    public TransportSession(Context context, TransportConfig config, SessionApiTransport.ClientListener listener,
                            ProtectedDescriptors descriptors) {
        // Kept so ClientSession.reset can close these sockets later.
        this.descriptors = descriptors;
        // The descriptors are applied first, then the listener, so the listener's settings win
        // over the socket factory.
        this.client = new ApiClient(builder -> {
            if (descriptors != null) {
                builder.socketFactory(descriptors);
            }
            listener.configureClient(builder);
        });
    }
}
