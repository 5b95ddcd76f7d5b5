/*
 * Sends the new location, reason and extras to the bound service with updateConfig and returns a
 * task that a CompletionCallback completes from the service's reply. UpdateCallback creates it
 * only after seeing a CONNECTED state, and supplies the session through its own field.
 */
package service.ipc.client;

import bolts.Task;
import bolts.Continuation;
import bolts.TaskCompletionSource;
import vpn.service.ipc.aidl.IVpnService;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

/**
 * Asynchronous remote call to update configuration on the remote service
 * in connected state. It makes no check of state itself.
 */
public final class UpdateVpnTask implements Continuation {
    public final UpdateCallback callback;
    public final String virtualLocation;
    public final String reason;
    public final Bundle extras;

    public UpdateVpnTask(UpdateCallback cb, String location, String updateReason, Bundle ext) {
        callback = cb;
        virtualLocation = location;
        reason = updateReason;
        extras = ext;
    }

    @Override
    public final Object then(Task task) throws RemoteException {
        UpdateCallback updateCallback = callback;
        String location = virtualLocation;
        String updateReason = reason;
        Bundle ext = extras;

        SessionContext ctx = updateCallback.session;
        TaskCompletionSource result = new TaskCompletionSource<>();

        // A null previous result fails with NullPointerException, and a RemoteException from
        // updateConfig is thrown out of then. Either one faults the continuation's task instead of
        // the returned one.
        IVpnService service = Objects.requireNonNull( (IVpnService) task.getResult(), "task must have not null result");
        service.updateConfig(location, updateReason, ext, new CompletionCallback(ctx, result));
        return result.getTask();
    }
}
