package app.connection.test;

import java.util.concurrent.Executor;

/**
 * The parts the remote files are downloaded and stored with: the prefs the file records are kept
 * in, the file check, the downloader, the bus that hears of changed files and the executor the
 * downloaded files are handled on.
 */
public class FileListenerConfig implements RemoteFileListener.FileListenerConfig {
    public final ConfigSource storage;
    public final FileVerifier fileOptions;
    public final FileDownloader downloader;
    public final SdkEventBus bus;
    public final Executor executor;

    /**
     * Keeps each part as given, without checks or copies; all fields are final, so the set of
     * parts cannot change later.
     */
    public FileListenerConfig(ConfigSource storage, FileVerifier fileOptions, FileDownloader downloader, SdkEventBus bus, Executor executor) {
        this.storage = storage;
        this.fileOptions = fileOptions;
        this.downloader = downloader;
        this.bus = bus;
        this.executor = executor;
    }
}
