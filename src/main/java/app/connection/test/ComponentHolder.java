package app.connection.test;

import java.util.concurrent.Executor;

/**
 * Immutable bundle of collaborators for file listeners. Every field is set once in the
 * constructor.
 */
public class ComponentHolder implements FileListener.FileListenerConfig {
    public final Executor executor;
    public final FileDownloaderHolder factory;
    public final RequestRunner requestRunner;
    public final ConfigSource config;
    public final SdkEventBus sdkSettings;

    public ComponentHolder(RequestRunner requestRunner, FileDownloaderHolder factory, ConfigSource config, SdkEventBus sdkSettings, Executor executor) {
        this.requestRunner = requestRunner;
        this.factory = factory;
        this.config = config;
        this.sdkSettings = sdkSettings;
        this.executor = executor;
    }
}
