package app.connection.test;

import java.util.concurrent.Executor;

/**
 * The file listener's parts as the SDK core builds them (FileListenerConfig).
 */
public class RemoteFileUpdater extends FileListenerConfig {

    public RemoteFileUpdater(ConfigSource storage, FileVerifier fileOptions, FileDownloader downloader, SdkEventBus bus, Executor executor) {
        super(storage, fileOptions, downloader, bus, executor);
    }
}
