package app.connection.test;

import AUK.aUM_2;
import AUK.prn;
import bolts.TaskCompletionSource;
import bolts.Continuation;
import bolts.Task;

import androidx.annotation.NonNull;

/**
 * Starts an async download of url and returns a task that DownloadCallback completes.
 */
public final class DownloadTask implements Continuation {

    @NonNull public final FileDownloaderHolder store;
    @NonNull public final String url;

    public DownloadTask(@NonNull FileDownloaderHolder store, @NonNull String url) {
        this.store = store;
        this.url = url;
    }

    @Override
    public Object then(@NonNull Task cachedHosts) {
        final TaskCompletionSource result = new TaskCompletionSource<>();
        FileDownloaderHolder.logTag.debug(null, AUZ.AUZ.Aux.aux.cOm6.cOC("Download from ", url));
        // The request carries only the URL.
        prn request = new prn.aux()
                .AUZ(url)
                .aux();
        aUM_2 call = store.downloader.aux(request);
        call.Aux(new DownloadCallback(store, result));
        // Returns before the download finishes.
        return result.getTask();
    }
}
