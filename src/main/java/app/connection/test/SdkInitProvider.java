package app.connection.test;

import app.connection.api.Backend;
import app.connection.api.http.client.ApiClient;
import app.connection.api.http.client.DefaultSettings;
import app.connection.api.http.storage.FileStorage;
import app.connection.common.BackendFactory;
import app.connection.common.LocalStore;
import service.ipc.task.TunnelCallback;
import app.connection.common.network.NetworkStateProvider;
import app.connection.common.probe.DefaultNetworkProbe;
import app.connection.common.probe.NetworkProbe;
import app.connection.common.support.ConfigUpdater;
import app.connection.common.support.DefaultKeyValueStore;
import app.connection.common.support.KeyValueStore;
import app.connection.common.transport.NetworkProbeFactory;
import app.connection.test.deps.DependencyConfig;
import app.connection.test.deps.DependencyRegistry;
import app.connection.test.deps.DependencyRegistry.Entry;
import app.connection.test.meta.MetaDataReader;
import app.connection.test.netinfo.LegacyNetworkInfoSource;
import app.connection.test.netinfo.ModernNetworkInfoSource;
import app.connection.test.netinfo.NetworkInfoSource;
import app.connection.tasks.Task;
import com.google.gson.Gson;
import util.check.Checks;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.vpnsdk.reconnect.CaptivePortalReconnectionHandler;
import com.anchorfree.vpnsdk.reconnect.TransportFallbackHandler;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds the SDK dependency graph in onCreate, which Android runs before Application.onCreate, so
 * the registry is filled before any app code asks for it. The query, insert, update and delete
 * methods are inert stubs.
 */
public class SdkInitProvider extends ContentProvider {

    public static final TunnelCallback log = new TunnelCallback("UnifiedSDKInitProvider");

    /**
     * Holds an application-wide context created from the provider's context, which lives as long
     * as the process; hence the leak warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static SdkContext sdkInstance;

    @Override public boolean onCreate() {
        log.debug(null, "onCreate");
        Context context = getContext();
        Objects.requireNonNull(context, (String) null);
        MetaDataReader metaDataReader = new MetaDataReader(context);
        Gson jsonParser = new Gson();
        DependencyConfig deps;
        try {
            // Dependency overrides come as JSON from manifest metadata. A missing value, malformed
            // JSON or a null result all fall back to an empty DependencyConfig, so startup never
            // fails on bad metadata.
            deps = jsonParser.fromJson(metaDataReader.read("com.anchorfree.vpnsdk.deps"), DependencyConfig.class);
            if (deps == null) {
                deps = new DependencyConfig();
            }
        } catch (Throwable th) {
            deps = new DependencyConfig();
        }
        ConfigSourceFactory configSourceFactory = new ConfigSourceFactory(context);

        // ConfigSource is registered first because settings, backend, storage, rules and the
        // remote loader below are all built from it.
        ConfigSource configSource = DependencyRegistry.getInstance().register(ConfigSource.class, (ConfigSource) Checks.notNull(deps.configSource), configSourceFactory);
        DependencyRegistry.getInstance().entries.put(DependencyConfig.class, new Entry(deps, null));
        DependencyRegistry registry = DependencyRegistry.getInstance();
        DefaultKeyValueStore keyValueStore = new DefaultKeyValueStore();
        registry.entries.put(KeyValueStore.class, new Entry(keyValueStore, null));
        ApiClient.Settings clientSettings = Checks.notNull(deps.clientSettings);
        DependencyRegistry settingsRegistry = DependencyRegistry.getInstance();
        int settingsType = ApiClient.Settings.TYPE;
        // register() is given the configured settings and a default factory, presumably for when
        // deps.clientSettings is unset.
        settingsRegistry.register(ApiClient.Settings.class, clientSettings, DefaultSettings.FACTORY);
        SettingsReader settingsReader = new SettingsReader(configSource);
        DependencyRegistry.getInstance().entries.put(SettingsReader.class, new Entry(settingsReader, null));
        DependencyRegistry backendRegistry = DependencyRegistry.getInstance();
        Class backendClass = Backend.class;
        Backend backend = Checks.notNull(deps.backend);
        BackendSettings backendSettings = new BackendSettings(configSource);
        // The backend factory captures settings, parser and metadata, so those must already exist
        // when this line runs.
        backendRegistry.register(backendClass, backend, new BackendFactory(backendSettings, jsonParser, settingsReader, metaDataReader));
        DependencyRegistry queueRegistry = DependencyRegistry.getInstance();
        TaskQueue taskQueue = new TaskQueue(Executors.newSingleThreadExecutor());
        queueRegistry.entries.put(TaskQueue.class, new Entry(taskQueue, null));
        ExecutorService backgroundExecutor = Task.BACKGROUND_EXECUTOR;
        Executor executor = Task.SHARED_EXECUTOR;
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        NetworkStateProvider networkStateProvider = new NetworkStateProvider(context, backgroundExecutor, singleThreadExecutor, true);
        NetworkStateHolder networkStateHolder = new NetworkStateHolder(networkStateProvider);
        DependencyRegistry.getInstance().entries.put(NetworkStateHolder.class, new Entry(networkStateHolder, null));
        DependencyRegistry.getInstance().entries.put(Gson.class, new Entry(jsonParser, null));
        DeviceInfo deviceInfo = new DeviceInfo(context);
        DependencyRegistry.getInstance().entries.put(DeviceInfo.class, new Entry(deviceInfo, null));
        ExecutorService preferencesExecutor = Executors.newSingleThreadExecutor();
        SdkPreferences preferences = new SdkPreferences(preferencesExecutor, metaDataReader);
        DependencyRegistry.getInstance().entries.put(SdkPreferences.class, new Entry(preferences, null));
        DependencyRegistry.getInstance().entries.put(MetaDataReader.class, new Entry(metaDataReader, null));
        int probeFactoryType = NetworkProbeFactory.TYPE;
        // The probe factory declared here is never registered; only the concrete networkProbe
        // instance below is put into the registry.
        NetworkProbeFactory probeFactory = DefaultNetworkProbe::new;
        ScheduledExecutorService probeExecutor = Executors.newSingleThreadScheduledExecutor();
        DefaultNetworkProbe networkProbe = new DefaultNetworkProbe(context, probeExecutor);
        DependencyRegistry.getInstance().entries.put(NetworkProbe.class, new Entry(networkProbe, null));
        ArrayList<ConnectionRule> rules = new ArrayList<>();
        rules.add(new ConfigRule(jsonParser, configSource));
        rules.add(new MetaDataRule(metaDataReader, configSource));
        CompositeRule compositeRule = new CompositeRule(rules);
        TunnelCallback networkInfoLogger = NetworkInfoSource.LOGGER;
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        // API 29 and later uses the newer source with a probe and its own scheduler; earlier
        // versions read Wi-Fi and connectivity services directly.
        NetworkInfoSource networkInfoSource = Build.VERSION.SDK_INT >= 29 ? new ModernNetworkInfoSource(context, wifiManager, connectivityManager, deviceInfo, networkProbe, Executors.newSingleThreadScheduledExecutor()) : new LegacyNetworkInfoSource(wifiManager, connectivityManager);
        NetworkChecker networkChecker = new NetworkChecker(networkInfoSource, compositeRule);
        DependencyRegistry.getInstance().entries.put(NetworkChecker.class, new Entry(networkChecker, null));
        FallbackSettings fallbackSettings = new FallbackSettings(jsonParser);
        DependencyRegistry.getInstance().entries.put(FallbackSettings.class, new Entry(fallbackSettings, null));
        DependencyRegistry fallbackRegistry = DependencyRegistry.getInstance();
        TransportFallbackHandler fallbackHandler = new TransportFallbackHandler(fallbackSettings);
        fallbackRegistry.entries.put(TransportFallbackHandler.class, new Entry(fallbackHandler, null));
        DependencyRegistry captivePortalRegistry = DependencyRegistry.getInstance();
        // The handler is built with the constant 3.
        CaptivePortalReconnectionHandler captivePortalHandler = new CaptivePortalReconnectionHandler(3);
        captivePortalRegistry.entries.put(CaptivePortalReconnectionHandler.class, new Entry(captivePortalHandler, null));
        StorageConfig storageConfig = new StorageConfig(configSource);
        FileStorage fileStorage = new FileStorage(context, storageConfig);
        LocalStore localStore = new LocalStore(context);
        DependencyRegistry.getInstance().entries.put(LocalStore.class, new Entry(localStore, null));
        DependencyRegistry.getInstance().entries.put(FileStorage.class, new Entry(fileStorage, null));
        ConfigUpdater configUpdater = new ConfigUpdater(preferences, Executors.newSingleThreadExecutor(), localStore, networkStateHolder);
        DependencyRegistry.getInstance().entries.put(ConfigUpdater.class, new Entry(configUpdater, null));
        DependencyRegistry remoteConfigRegistry = DependencyRegistry.getInstance();
        RemoteConfigLoaderFactory remoteConfigLoaderFactory = new RemoteConfigLoaderFactory(context, preferences, jsonParser, configSource, deviceInfo);
        // Registered with a null instance and only a factory, so the loader is created later from
        // the factory instead of during provider startup.
        remoteConfigRegistry.entries.put(RemoteConfigLoader.class, new Entry(null, remoteConfigLoaderFactory));
        // Assigned last, so a non-null sdkInstance implies every registration above has run.
        sdkInstance = new SdkContext(context);
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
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

    /**
     * The "init" call is a no-op handshake; answering at all proves onCreate has already
     * completed.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("init".equals(method)) {
            Bundle result = new Bundle();
            result.putBoolean("done", true);
            return result;
        }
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
