package app.client.remote;

import android.os.Bundle;
import android.os.RemoteException;

import app.ipc.ResultCallback;

/**
 * The binder a task's caller hands to RemoteService.startWithCallback: the results the service
 * sends to it go to the caller's callback.
 */
public class TaskHolder extends ResultCallback.CallbackStub {
    public final ResultCallback callback;

    public TaskHolder(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Bundle result) throws RemoteException {
        // Each result is passed on as is; a RemoteException from the caller's callback goes back
        // to the service.
        callback.onResult(result);
    }
}
