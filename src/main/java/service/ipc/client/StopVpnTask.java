/*
 * Asks the bound remote service to stop the VPN and returns a task. StopCallback completes the
 * task when the service replies, and StopConnectionRecipient fails it if the service process dies
 * first. The service comes from the previous task's result, and a null result fails with
 * NullPointerException.
 */
package service.ipc.client;

import bolts.Task;
import bolts.Continuation;
import bolts.TaskCompletionSource;
import vpn.service.ipc.aidl.IVpnService;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.Objects;

/**
 * Asynchronous task to disconnect from the remote VPN service
 * Unbinds the service and delivers result to callback
 */
public final class StopVpnTask implements Continuation {
    public final SessionContext session;
    public final String reason;

    public StopVpnTask(SessionContext ctx, String stopReason) {
        session = ctx;
        reason = stopReason;
    }

    @Override
    public final Object then(Task task) {
        SessionContext ctx = session;
        String stopReason = reason;

        ctx.logger.log(null, "remoteVpn stopVpn");
        TaskCompletionSource result = new TaskCompletionSource<>();

        IBinder.DeathRecipient recipient = new StopConnectionRecipient(ctx, result);
        IVpnService service = Objects.requireNonNull( (IVpnService) task.getResult(), "task must have not null result");
        IBinder binder = service.asBinder();
        try {
            // Linking comes before the stop call, so a service death during stopVpn still fails
            // the result.
            binder.linkToDeath(recipient, 0);
            service.stopVpn(stopReason, new StopCallback(ctx, binder, recipient, result));
        } catch (RemoteException e) {
            // If linking or the call throws, the binder and recipient go to ctx.unbind and the
            // RemoteException fails the returned task.
            ctx.unbind(binder, recipient);
            result.setError(e);
        }
        return result.getTask();
    }

}
