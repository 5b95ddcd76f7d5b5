package app.connection.test;

import java.util.concurrent.Callable;

/**
 * The first step of a remote file's download chain: gives null, the steps after it download.
 */
public final class DownloaderStartTask implements Callable<Object> {
    public final ConfigFactory downloader;

    public DownloaderStartTask(ConfigFactory downloader) {
        this.downloader = downloader;
    }

    @Override
    public Object call() {
        return null;
    }
}
