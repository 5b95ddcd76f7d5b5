/*
 * Wires up the SDK's shared services when Android creates this content provider at app start,
 * which happens before Application.onCreate. onCreate reads a dependency config from manifest
 * metadata and registers config, settings, backend, session, network and credential objects in the
 * DependencyRegistry. It also stores the hydra transport config on first run, then builds the
 * UnifiedSdkCore kept in sdkInstance. The provider serves no data: query, insert, update and
 * delete are stubs, and call only answers "init".
 */
package app.connection.test;

import app.connection.api.Backend;
import app.connection.api.http.client.ApiClient;
import app.connection.api.http.client.DefaultSettings;
import app.connection.common.BackendFactory;
import service.ipc.task.Logger;
import app.connection.test.deps.DependencyConfig;
import app.connection.test.deps.DependencyRegistry;
import app.connection.test.deps.DependencyRegistry.Entry;
import app.connection.test.deps.LogConfig;
import app.connection.test.meta.MetaDataReader;
import app.connection.core.remote.ListenerRegistry;
import app.connection.vpn.NetworkHelper;
import app.network.reconnect.ReconnectNetwork;
import app.transport.connect.CredentialsManager;
import util.check.Checks;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.anchorfree.sdk.RemoteConfigLoader;
import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SdkInitProvider extends ContentProvider {

    public static final Logger log = new Logger("UnifiedSDKInitProvider");

    public static final String HYDRA_TRANSPORT_KEY = "sdk:config:extra:transport:hydra";

    /**
     * The hydra transport: its service-side factory and its credentials provider.
     */
    public static final String HYDRA_TRANSPORT_CONFIG = "{\"name\":\"hydra\","
            + "\"transport\":{\"type\":\"app.tunnel.hydra.TunnelController$Factory\"},"
            + "\"credentials\":{\"type\":\"com.anchorfree.sdk.HydraCredentialsSource\"}}";

    @SuppressLint("StaticFieldLeak")
    public static UnifiedSdkCore sdkInstance;

    @Override public boolean onCreate() {
        log.debug(null, "onCreate");
        Context context = getContext();
        Objects.requireNonNull(context, (String) null);
        MetaDataReader metaDataReader = new MetaDataReader(context);
        Gson jsonParser = new Gson();
        DependencyConfig deps;
        try {
            // Gson returns null for absent input, so a null result and any read or parse error
            // both fall back to a default DependencyConfig.
            deps = jsonParser.fromJson(metaDataReader.read("com.anchorfree.vpnsdk.deps"), DependencyConfig.class);
            if (deps == null) {
                deps = new DependencyConfig();
            }
        } catch (Throwable th) {
            deps = new DependencyConfig();
        }
        DependencyRegistry.Factory configSourceFactory = params -> new ConfigBuilderImpl(context);

        // The config source is registered first because KeyBuilder, SettingsReader,
        // BackendSettings, SdkSession and the remote config loader provider below are all built on
        // it.
        ConfigSource configSource = DependencyRegistry.getInstance().register(ConfigSource.class, Checks.notNull(deps.configSource), configSourceFactory);
        // The parsed DependencyConfig itself is registered as well, so later lookups see the same
        // settings.
        DependencyRegistry.getInstance().entries.put(DependencyConfig.class, new Entry(deps, null));
        DependencyRegistry registry = DependencyRegistry.getInstance();
        SdkEventBus bus = new SdkEventBus();
        registry.entries.put(SdkEventBus.class, new Entry(bus, null));
        registry.entries.put(LogConfig.class, new Entry(deps.logConfig, null));
        registry.entries.put(KeyBuilder.class, new Entry(new KeyBuilder(configSource), null));
        // FileDownloader and, further down, RemoteConfigLoader are entered with only a factory and
        // no instance, unlike the other entries here.
        registry.entries.put(FileDownloader.class, new Entry(null, params -> new FileDownloader()));
        DependencyRegistry.getInstance().entries.put(Gson.class, new Entry(jsonParser, null));
        ApiClient.Settings clientSettings = Checks.notNull(deps.clientSettings);
        DependencyRegistry settingsRegistry = DependencyRegistry.getInstance();
        settingsRegistry.register(ApiClient.Settings.class, clientSettings, DefaultSettings.FACTORY);
        SettingsReader settingsReader = new SettingsReader(configSource);
        DependencyRegistry.getInstance().entries.put(SettingsReader.class, new Entry(settingsReader, null));
        DependencyRegistry backendRegistry = DependencyRegistry.getInstance();
        Class backendClass = Backend.class;
        Backend backend = Checks.notNull(deps.backend);
        BackendSettings backendSettings = new BackendSettings(configSource);
        backendRegistry.register(backendClass, backend, new BackendFactory(backendSettings, jsonParser, settingsReader, metaDataReader));
        // A dedicated single-thread executor, so any tasks submitted to it run one at a time in
        // submission order.
        ExecutorService preferencesExecutor = Executors.newSingleThreadExecutor();
        SdkSession preferences = new SdkSession(preferencesExecutor, configSource, bus);
        DependencyRegistry.getInstance().entries.put(SdkSession.class, new Entry(preferences, null));
        DependencyRegistry.getInstance().entries.put(MetaDataReader.class, new Entry(metaDataReader, null));
        DependencyRegistry remoteConfigRegistry = DependencyRegistry.getInstance();
        RemoteConfigLoaderProvider remoteConfigLoaderFactory = new RemoteConfigLoaderProvider(context, preferences, jsonParser, configSource, bus);
        remoteConfigRegistry.entries.put(RemoteConfigLoader.class, new Entry(null, remoteConfigLoaderFactory));
        registry.entries.put(ServerConfig.class, new Entry(new ServerConfig(new ListenerRegistry(context)), null));
        SessionConfigHelper sessionConfigHelper = new SessionConfigHelper(jsonParser);
        registry.entries.put(SessionConfigHelper.class, new Entry(sessionConfigHelper, null));
        // The same SessionConfigHelper object is registered under both keys, so lookups of
        // SessionConfigHelper and of SessionRepository share one instance and its state.
        registry.entries.put(SessionRepository.class, new Entry(sessionConfigHelper, null));
        NetworkHelper networkHelper = new NetworkHelper(context);
        registry.entries.put(NetworkHelper.class, new Entry(networkHelper, null));
        // The hydra transport's config, stored once: CredentialsManager finds the transport's
        // credentials provider by it.
        if (configSource.getString(HYDRA_TRANSPORT_KEY, "").isEmpty()) {
            configSource.getSection().putString(HYDRA_TRANSPORT_KEY, HYDRA_TRANSPORT_CONFIG).apply();
        }
        // ServerConfig must already be registered at this point, since CredentialsManager receives
        // it through registry.get.
        registry.entries.put(CredentialsManager.class, new Entry(new CredentialsManager(preferences, registry.get(ServerConfig.class, null), networkHelper), null));
        registry.entries.put(DateTimeProvider.class, new Entry(new DateTimeProvider(), null));
        registry.entries.put(ReconnectNetwork.class, new Entry(new NetworkInfoProvider(context), null));
        // Built only after every entry above is registered, and stored in the static field for use
        // outside the provider.
        sdkInstance = new UnifiedSdkCore(context);
        // Returning true tells Android that the provider loaded.
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Delete, update and insert change nothing: the provider exposes no table, and query's
        // null cursor matches that.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // A call with method "init" returns a Bundle with done=true; onCreate has already run by
        // then, so callers can use this call to make sure initialization happened.
        if ("init".equals(method)) {
            Bundle result = new Bundle();
            result.putBoolean("done", true);
            return result;
        }
        // Any other method goes to ContentProvider's default, which returns null.
        return super.call(method, arg, extras);
    }

    @Override
    public Cursor query(Uri uri, String[] projection,
                        String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values,
                      String selection, String[] selectionArgs) {
        return 0;
    }
}
