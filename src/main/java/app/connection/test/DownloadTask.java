/*
 * Continuation that ignores its antecedent and starts an asynchronous OkHttp GET for the stored
 * URL with the downloader's client. It returns a pending task at once. Only DownloadCallback gets
 * the completion source, so that task completes only through it.
 */
package app.connection.test;

import okhttp3.Call;
import okhttp3.Request;
import bolts.TaskCompletionSource;
import bolts.Continuation;
import bolts.Task;

import androidx.annotation.NonNull;

public final class DownloadTask implements Continuation {

    @NonNull public final FileDownloader downloader;
    @NonNull public final String url;

    public DownloadTask(@NonNull FileDownloader downloader, @NonNull String url) {
        this.downloader = downloader;
        this.url = url;
    }

    @Override
    public Object then(@NonNull Task cachedHosts) {
        final TaskCompletionSource result = new TaskCompletionSource<>();
        FileDownloader.LOG.debug(null, "Download from " + url);
        // Request.Builder.url throws IllegalArgumentException for a malformed URL, before any call
        // is made.
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = downloader.client.newCall(request);
        call.enqueue(new DownloadCallback(downloader, result));
        return result.getTask();
    }
}
