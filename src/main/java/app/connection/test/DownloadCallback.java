package app.connection.test;

import bolts.TaskCompletionSource;

import java.io.IOException;

public class DownloadCallback implements AUK.AUK_2 {
    public final TaskCompletionSource callback;

    public DownloadCallback(ConfigFactory configFactory, TaskCompletionSource callback) {
        this.callback = callback;
    }

    @Override
    public void Aux(AUK.aUM_2 call, IOException cause) {
        callback.setError(cause);
    }

    @Override
    public void aux(AUK.aUM_2 call, AUK.cOm6 response) {
        // Only a successful response completes the task. Any other response fails it with
        // ConfigIoException.
        if (response.coV()) {
            callback.trySetResult(response);
            return;
        }
        callback.setError(new ConfigIoException());
    }
}
