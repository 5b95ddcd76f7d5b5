package app.connection.test;

import AUZ.aUx.aux.COMH;

import java.io.IOException;

public class DownloadCallback implements AUK.AUK_2 {
    public final COMH callback;

    public DownloadCallback(ConfigFactory configFactory, COMH callback) {
        this.callback = callback;
    }

    @Override
    public void Aux(AUK.aUM_2 call, IOException cause) {
        callback.auX(cause);
    }

    @Override
    public void aux(AUK.aUM_2 call, AUK.cOm6 response) {
        // Only a successful response completes the task. Any other response fails it with
        // ConfigIoException.
        if (response.coV()) {
            callback.aux.COZ(response);
            return;
        }
        callback.auX(new ConfigIoException());
    }
}
