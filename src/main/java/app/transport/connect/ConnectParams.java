/*
 * Mutable carrier of everything one connect attempt needs once credentials and remote config are
 * ready. ConnectParamsStep fills it. CredentialsLoadStep reads provider, key, status and bundle to
 * start the load, and ConnectCallback reads factory, credentials, parentCaid and transport to
 * annotate the outcome.
 */
package app.transport.connect;

import app.core.sdk.TransportFactory;
import app.core.transport.provider.credentials.ConnectionProvider;
import service.ipc.client.Status;

import android.os.Bundle;

public class ConnectParams {
    public ConnectionProvider provider;
    public String key;
    public Status status;
    public String parentCaid;
    public String transport;
    public TransportFactory factory;
    /**
     * By the time this is built, the bundle already holds the loaded remote config under
     * "extra:remote:config".
     */
    public Bundle bundle;
    public CredentialsResult credentials;

    public ConnectParams(ConnectionProvider provider,
                         String key,
                         Status status,
                         String parentCaid,
                         String transport,
                         TransportFactory factory,
                         Bundle bundle,
                         CredentialsResult credentials) {
        this.provider = provider;
        this.key = key;
        this.status = status;
        this.parentCaid = parentCaid;
        this.transport = transport;
        this.factory = factory;
        this.bundle = bundle;
        this.credentials = credentials;
    }
}
