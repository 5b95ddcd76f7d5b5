/*
 * Builds one Backend per registry lookup by wiring a new HTTP client, the client's token store,
 * device params, a single-thread executor and a RemoteConfigProvider into a SessionContext. The
 * factory's fields are shared by every lookup, while each call of create builds its own executor,
 * client and session state.
 */
package app.connection.common;

import android.content.Context;

import app.connection.api.Backend;
import app.connection.api.backend.session.SessionState;
import app.connection.api.http.client.ApiClient;
import app.connection.core.ServiceConfig;
import app.connection.test.AccessTokenStore;
import app.connection.test.BackendSettings;
import app.connection.test.ClientConfigurer;
import app.connection.test.PlaceholderHolder;
import app.connection.test.PrefsAware;
import app.connection.test.RetryRepository;
import app.connection.test.SessionContext;
import app.connection.test.SettingsReader;
import app.connection.test.deps.DependencyRegistry;
import app.connection.test.meta.MetaDataReader;
import app.device.DeviceIdentifiers;
import app.device.DeviceParams;
import app.sdk.remote.config.provider.RemoteConfigProvider;
import bolts.Task;

import com.anchorfree.partner.api.ClientInfo;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes the backend client of the partner client given in the lookup's params under CLIENT_INFO.
 * A lookup without one gets null: a backend client always belongs to one partner client.
 */
public class BackendFactory implements DependencyRegistry.Factory<Backend> {

    /**
     * The key forClient puts the client info under and create reads it back by.
     */
    public static final String CLIENT_INFO = "client_info";

    public final BackendSettings settings;
    public final Gson parser;
    public final SettingsReader settingsReader;
    public final MetaDataReader metaDataReader;

    public BackendFactory(BackendSettings settings, Gson parser, SettingsReader settingsReader, MetaDataReader metaDataReader) {
        this.settings = settings;
        this.parser = parser;
        this.settingsReader = settingsReader;
        this.metaDataReader = metaDataReader;
    }

    /**
     * The registry's backend client of the given partner client.
     */
    public static Backend forClient(ClientInfo clientInfo) {
        // The Object cast makes the map a Map<String, Object>, the type create's params have.
        return DependencyRegistry.getInstance().get(Backend.class, Collections.singletonMap(CLIENT_INFO, (Object) clientInfo));
    }

    @Override
    public Backend create(Map<String, Object> params) {
        // A null map, a missing key and a value of another type all end here with null, and
        // nothing is built for them.
        Object clientInfo = params == null ? null : params.get(CLIENT_INFO);
        if (!(clientInfo instanceof ClientInfo)) {
            return null;
        }
        ClientInfo client = (ClientInfo) clientInfo;
        // The Android context comes from the metadata reader and is the one every component below
        // is built with.
        Context context = metaDataReader.context;
        // The app's own client settings run after the SDK's setup (no socket protector: the API
        // calls are made outside the tunnel).
        ApiClient.Settings clientSettings = DependencyRegistry.getInstance().get(ApiClient.Settings.class, null);
        // Each backend client gets its own OkHttp client, so no connection pool is shared between
        // partner clients.
        ApiClient apiClient = new ApiClient(new ClientConfigurer(context, null, clientSettings, new PlaceholderHolder()));
        // The token store is chosen by the client's carrier id and is handed to both the runtime
        // and the ServiceConfig, so the token the login saves is the one later calls read.
        AccessTokenStore tokens = settings.tokenStore(client.getCarrierId());
        DeviceParams deviceParams = new DeviceParams(context, new DeviceIdentifiers(context, new PrefsAware(settings.source)));
        // The runtime and the RetryRepository share this executor, so their tasks run one at a
        // time in submission order.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        RemoteConfigProvider runtime = new RemoteConfigProvider(apiClient, client, parser, deviceParams, tokens, executor);
        // Bolts' UI_THREAD_EXECUTOR runs its tasks on the Android main thread.
        SessionContext sessionContext = new SessionContext(client, settings.source,
                new ServiceConfig(settingsReader, tokens), new RetryRepository(executor, settingsReader),
                runtime, new SessionState(runtime), Task.UI_THREAD_EXECUTOR);
        return new Backend(sessionContext);
    }
}
