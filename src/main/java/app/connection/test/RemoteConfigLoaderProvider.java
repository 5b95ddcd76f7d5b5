package app.connection.test;

import android.content.Context;

import app.connection.test.deps.DependencyRegistry;
import app.core.config.Config;

import com.anchorfree.sdk.RemoteConfigLoader;

/**
 * Holds the dependencies for building a RemoteConfigLoader. All fields but settings are final, so
 * only settings can be reassigned after construction.
 */
public class RemoteConfigLoaderProvider implements DependencyRegistry.Factory<RemoteConfigLoader> {
    public final Context context;
    public final Config registry;
    public SdkSession settings;
    public final ConfigSource storage;
    public final SdkSettings parser;

    public RemoteConfigLoaderProvider(Context context, SdkSession settings, Config registry, ConfigSource storage, SdkSettings parser) {
        this.context = context;
        this.settings = settings;
        this.registry = registry;
        this.storage = storage;
        this.parser = parser;
    }

}
