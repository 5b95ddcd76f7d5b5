package app.connection.test;

import java.util.concurrent.Callable;

/**
 * The first step of a remote file's download chain: gives null, the steps after it download.
 */
public final class DownloaderStartTask implements Callable<Object> {
    public final FileDownloader downloader;

    public DownloaderStartTask(FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public Object call() {
        // Always null: the chain only needs a finished task to start from.
        return null;
    }
}
