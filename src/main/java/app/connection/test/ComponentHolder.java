/*
 * Bundles the request runner, file downloader, config source, event bus and executor as final
 * fields in one holder. The holder also serves as the configuration that FileListener expects.
 */
package app.connection.test;

import java.util.concurrent.Executor;

public class ComponentHolder implements FileListener.FileListenerConfig {
    public final Executor executor;
    public final FileDownloaderHolder downloader;
    public final RequestRunner requestRunner;
    public final ConfigSource config;
    public final SdkEventBus bus;

    public ComponentHolder(RequestRunner requestRunner, FileDownloaderHolder downloader, ConfigSource config, SdkEventBus bus, Executor executor) {
        this.requestRunner = requestRunner;
        this.downloader = downloader;
        this.config = config;
        this.bus = bus;
        this.executor = executor;
    }
}
