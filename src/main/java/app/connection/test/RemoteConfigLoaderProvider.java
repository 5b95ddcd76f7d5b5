/*
 * A registry factory that hands out one RemoteConfigLoader per carrier id and builds it lazily on
 * first request. Each loader is built from the client's backend callbacks, a repository over the
 * shared config storage and the event bus. The cache is a plain HashMap, so create is
 * synchronized, and concurrent requests for one carrier get the same loader.
 */
package app.connection.test;

import android.content.Context;

import app.connection.test.deps.DependencyRegistry;
import com.google.gson.Gson;

import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;
import com.anchorfree.partner.api.ClientInfo;

import app.connection.common.BackendFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class RemoteConfigLoaderProvider implements DependencyRegistry.Factory<RemoteConfigLoader> {
    public final Context context;
    public final Gson gson;
    /**
     * Only its executor is used here: it is passed to every repository this factory creates.
     */
    public SdkSession settings;
    public final ConfigSource storage;
    public final SdkEventBus bus;

    public RemoteConfigLoaderProvider(Context context, SdkSession settings, Gson gson, ConfigSource storage, SdkEventBus bus) {
        this.context = context;
        this.settings = settings;
        this.gson = gson;
        this.storage = storage;
        this.bus = bus;
    }

    /**
     * One loader per carrier, made on the first lookup for it.
     */
    public final Map<String, RemoteConfigLoader> loaders = new HashMap<>();

    /**
     * The loader of the carrier of the client given under "client"; null without a client. It
     * asks the carrier's backend client, made by the registry's Backend factory.
     */
    @Override
    public synchronized RemoteConfigLoader create(Map<String, Object> params) {
        // A null map, or a "client" value that is not a ClientInfo, also yields null, and nothing
        // is cached.
        Object client = params == null ? null : params.get("client");
        if (!(client instanceof ClientInfo)) {
            return null;
        }
        ClientInfo clientInfo = (ClientInfo) client;
        // The carrier id alone is the cache key. Clients with equal carrier ids share one loader,
        // which keeps the backend built from the first such client.
        String carrierId = clientInfo.getCarrierId();
        RemoteConfigLoader loader = loaders.get(carrierId);
        if (loader == null) {
            ServiceCallbacks callbacks = BackendFactory.forClient(clientInfo);
            RemoteConfigRepository repository = new RemoteConfigRepository(new KeyBuilder(storage), gson, settings.executor, carrierId);
            // Each new loader gets its own new single-thread executor, while the repository runs
            // on the session's executor.
            loader = new RemoteConfigLoader(repository, new ServiceCallbacksHolder(callbacks), Executors.newSingleThreadExecutor(), carrierId, bus);
            loaders.put(carrierId, loader);
        }
        return loader;
    }

}
