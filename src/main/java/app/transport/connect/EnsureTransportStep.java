/*
 * Resolves the requested name against a fetched list of transport configs and pairs the matching
 * config with a credentials provider. Providers are keyed by config name, backend base URL and
 * carrier id, and are built by reflection only on a cache miss. A null result means there was no
 * list or no matching config.
 */
package app.transport.connect;

import app.connection.test.RemoteFileListener;
import app.connection.test.SdkSession;
import app.connection.test.ServiceCallbacks;
import app.connection.test.SessionBundle;
import app.core.sdk.SessionRepository;
import app.connection.test.TransportConfig;
import bolts.Task;
import bolts.Continuation;
import app.core.transport.TransportCreator;
import app.core.transport.provider.credentials.ConnectionProvider;
import sdk.api.CallbacksFactory;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.anchorfree.partner.api.ClientInfo;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Picks the transport config by name and returns it with its cached or newly created credentials provider.
 */
public final class EnsureTransportStep implements Continuation {

    public final CredentialsManager credentialsManager;
    public final String transportName;
    public final ClientInfo clientInfo;
    public final RemoteFileListener fileListener;

    public EnsureTransportStep(CredentialsManager credentialsManager,
                               String transportName,
                               ClientInfo clientInfo,
                               RemoteFileListener fileListener) {
        this.credentialsManager = credentialsManager;
        this.transportName = transportName;
        this.clientInfo = clientInfo;
        this.fileListener = fileListener;
    }

    @Override
    public final Object then(Task task) {
        // Elements are cast to TransportConfig; a null list skips straight to returning null.
        List result = (List) task.getResult();
        if (result != null) {
            TransportConfig config;
            // An empty name picks the first config, so [a, b] with name "" yields a. An empty name
            // with an empty list falls through to the loop and finds nothing.
            if (TextUtils.isEmpty(transportName) && result.size() > 0) {
                config = (TransportConfig) result.get(0);
            } else {
                config = null;
                // The loop does not stop at a match, so if several configs share the name the last
                // one wins.
                for (TransportConfig transportConfig : (List<TransportConfig>) result) {
                    if (transportConfig.getName().equals(transportName)) {
                        config = transportConfig;
                    }
                }
            }
            CredentialsManager.LOG.warn(null, "Ensure transport: %s", config);
            if (config != null) {
                // For config "a", base URL "u" and carrier "c" the key is "a:u:c", so each name,
                // backend and carrier combination gets its own provider.
                String key = String.format("%s:%s:%s",
                        config.getName(),
                        clientInfo.getBaseUrl(),
                        clientInfo.getCarrierId());

                ConnectionProvider credentials = credentialsManager.credentialsCache.get(key);
                if (credentials == null) {
                    SdkSession repository = credentialsManager.repository;
                    SessionBundle credentialsExtras = new SessionBundle(
                            repository,
                            "creds",
                            credentialsManager.serverConfig,
                            true);
                    TransportCreator creator = credentialsManager.transportCreator;
                    try {
                        TransportCreator.LOG.warn(null, "Try to create transport for name %s", config);
                        // The class named by the config's credentials spec must have a public
                        // constructor taking exactly these five parameter types.
                        Constructor<?> constructor = Class.forName(config.getCredentials().className())
                                .getConstructor(Context.class, Bundle.class, ServiceCallbacks.class,
                                        RemoteFileListener.class, SessionRepository.class);
                        Bundle bundle = new Bundle();
                        Context context = creator.context;
                        // Each newly created provider gets its own single-thread executor for its
                        // callbacks.
                        ServiceCallbacks callbacks = CallbacksFactory.createCallbacks(context, clientInfo, "3.5.0",
                                CallbacksFactory.deviceInfo(context), credentialsExtras,
                                Executors.newSingleThreadExecutor());
                        credentials = (ConnectionProvider) constructor.newInstance(
                                creator.context, bundle, callbacks, fileListener, repository);
                    } catch (Throwable e) {
                        TransportCreator.LOG.error(e, "");
                        credentials = null;
                    }
                    // The entry is written even when creation failed, so the cache may hold null
                    // for this key.
                    credentialsManager.credentialsCache.put(key, credentials);
                }
                // A null provider still comes back wrapped; FetchRemoteConfigStep rejects it.
                return new CredentialsResult(config, credentials);
            }
        }
        return null;
    }
}
