package app.connection.test;

import AUZ.aUx.aux.COMH;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {
    public final COMH callback;

    public DownloadCallback(ConfigFactory configFactory, COMH callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException cause) {
        callback.auX(cause);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Only a successful response completes the task. Any other response fails it with
        // ConfigIoException.
        if (response.isSuccessful()) {
            callback.aux.COZ(response);
            return;
        }
        callback.auX(new ConfigIoException());
    }
}
