/*
 * Runs after the remote config load and turns its result into ConnectParams. It stores the loaded
 * config in the session bundle and tags reconnects on the request. It then copies its own
 * constructor arguments into a new ConnectParams.
 */
package app.transport.connect;

import app.core.sdk.TransportFactory;
import bolts.Task;
import bolts.Continuation;
import app.core.transport.provider.credentials.ConnectionProvider;
import service.ipc.client.Status;

import android.os.Bundle;

import java.io.Serializable;

public final class ConnectParamsStep implements Continuation {
    public final Bundle bundle;
    public final TransportFactory factory;
    public final ConnectionProvider provider;
    public final String key;
    public final Status status;
    public final String parentCaid;
    public final String transport;
    public final CredentialsResult credentials;

    public ConnectParamsStep(Bundle bundle,
                             TransportFactory factory,
                             ConnectionProvider provider,
                             String key,
                             Status status,
                             String parentCaid,
                             String transport,
                             CredentialsResult credentials) {
        this.bundle = bundle;
        this.factory = factory;
        this.provider = provider;
        this.key = key;
        this.status = status;
        this.parentCaid = parentCaid;
        this.transport = transport;
        this.credentials = credentials;
    }

    @Override
    public final Object then(Task task) {
        // The result must be Serializable or the cast throws, faulting the task that
        // FetchRemoteConfigStep returns.
        bundle.putSerializable("extra:remote:config",
                (Serializable) task.getResult());
        // Reconnects get their request reason set to "a_reconnect" before the parameters are
        // built.
        if (factory.isReconnect()) {
            factory.getRequest().updateReason("a_reconnect");
        }
        return new ConnectParams(
                provider, key, status, parentCaid, transport, factory, bundle, credentials);
    }
}
