/*
 * Turns an OkHttp call into a bolts task result. A transport failure sets its IOException as the
 * error, a successful response becomes the result, and any other status sets a ConfigIoException.
 */
package app.connection.test;

import bolts.TaskCompletionSource;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {
    public final TaskCompletionSource callback;

    public DownloadCallback(FileDownloader downloader, TaskCompletionSource callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException cause) {
        callback.setError(cause);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            // Unlike setError, trySetResult does not throw when the source is already completed.
            // The response is handed over unclosed, so whoever reads the task owns its body.
            callback.trySetResult(response);
            return;
        }
        callback.setError(new ConfigIoException());
    }
}
