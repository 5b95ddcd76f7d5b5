/*
 * Turns the outcome of the credential fetch into the remote-config stage of a connect. When no
 * provider was found it fails fast with an ExtrasException. Otherwise it remembers the chosen
 * transport name in storage, looks up a RemoteConfigLoader for the client and chains
 * ConnectParamsStep onto the load. The task it returns resolves to ConnectParams.
 */
package app.transport.connect;

import app.connection.test.deps.DependencyRegistry;
import app.core.sdk.PreferenceWriter;
import app.core.sdk.TransportFactory;
import bolts.Task;
import bolts.Continuation;
import vpn.exceptions.ExtrasException;
import app.core.transport.provider.credentials.ConnectionProvider;
import service.ipc.client.Status;

import android.os.Bundle;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;
import com.anchorfree.sdk.exceptions.InvalidTransportException;

import java.util.HashMap;

/**
 * Checks the fetched credentials, records which transport was chosen and loads the remote config
 * before building ConnectParams.
 */
public final class FetchRemoteConfigStep implements Continuation {

    public final SwitchableCredentialsSource source;
    public final TransportFactory factory;
    /**
     * True for reconnects and restores, as computed by SwitchableCredentialsSource.connect.
     */
    public final boolean restart;
    public final Bundle bundle;
    public final String key;
    public final Status status;
    public final String parentCaid;
    /**
     * The transport name as requested; it is used only for the failure report.
     */
    public final String transport;

    public FetchRemoteConfigStep(SwitchableCredentialsSource source,
                                 TransportFactory factory,
                                 boolean restart,
                                 Bundle bundle,
                                 String key,
                                 Status status,
                                 String parentCaid,
                                 String transport) {
        this.source = source;
        this.factory = factory;
        this.restart = restart;
        this.bundle = bundle;
        this.key = key;
        this.status = status;
        this.parentCaid = parentCaid;
        this.transport = transport;
    }

    @Override
    public final Object then(Task task) throws ExtrasException {
        CredentialsResult value = (CredentialsResult) task.getResult();
        // value is checked for null before its provider is read, so a faulted or empty task does
        // not throw here.
        ConnectionProvider provider = value == null ? null : value.credentials;
        if (task.isFaulted() || value == null || provider == null) {
            // Throwing from a continueWithTask continuation faults the returned task, so
            // LoadTransportStep rethrows it and the callback's onError receives this exception.
            throw source.buildFailure(
                    new InvalidTransportException(),
                    parentCaid,
                    transport,
                    factory.getClientInfo().getCarrierId());

        } else {
            // From here on, ConnectParams carries the resolved config name as its transport, not
            // the requested one.
            String transportName = value.config.getName();
            PreferenceWriter.SectionEditor editor = (PreferenceWriter.SectionEditor) source.storage.getSection();
            // Persists the chosen transport name under a fixed preference key.
            editor.putString("hydrasdk:creds:transport:last", transportName);
            editor.apply();
            ClientInfo clientInfo = factory.getClientInfo();
            // The loader is looked up with the client info passed under "client".
            HashMap<String, Object> params = new HashMap<>();
            params.put("client", clientInfo);
            RemoteConfigLoader loader = DependencyRegistry.getInstance()
                    .get(RemoteConfigLoader.class, params);
            // Without a loader the chain carries on with a null config, which ConnectParamsStep
            // stores as null. Restarts pass RemoteConfigRepository.RESTART_MAX_AGE to the loader, while fresh
            // connects pass 0.
            return (loader != null
                    ? loader.load(restart ? RemoteConfigRepository.RESTART_MAX_AGE : 0L)
                    : Task.forResult(null))
                    .continueWith(
                            new ConnectParamsStep(
                                    bundle,
                                    factory,
                                    provider,
                                    key,
                                    status,
                                    parentCaid,
                                    transportName,
                                    value));
        }
    }
}
