/*
 * Starts the VPN on the bound remote service and returns a task that finishes when the service
 * replies. The service comes from the previous task's result. A CONNECTED state, or a failed state
 * query, ends the task at once with an error. Otherwise a ConnectionLossRecipient is linked to the
 * service binder to fail the task if the service process dies, and the result source is handed to
 * an UnbindingCallback passed with startVpn.
 */
package service.ipc.client;

import bolts.Task;
import bolts.Continuation;
import bolts.TaskCompletionSource;
import app.route.callback.ConnectionState;
import vpn.service.ipc.aidl.IVpnService;
import vpn.service.ipc.aidl.config.VpnConfig;
import vpn.exceptions.WrongStateException;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.Objects;

/**
 * Asynchronous task to start the VPN on the remote service.
 * Fails if the service is already connected.
 */
public final class StartVpnTask implements Continuation {
    public final SessionContext session;
    public final String virtualLocation;
    public final String reason;
    public final VpnConfig config;
    public final Bundle extras;

    public StartVpnTask(SessionContext ctx, String location, String startReason, VpnConfig cfg, Bundle ext) {
        session = ctx;
        virtualLocation = location;
        reason = startReason;
        config = cfg;
        extras = ext;
    }

    @Override
    public final Object then(Task task) {
        SessionContext ctx = session;
        String location = virtualLocation;
        String startReason = reason;
        VpnConfig cfg = config;
        Bundle ext = extras;

        IVpnService service = Objects.requireNonNull( (IVpnService) task.getResult(), "task must have not null result");
        TaskCompletionSource result = new TaskCompletionSource<>();
        try {
            IVpnService vpnService = Objects.requireNonNull((IVpnService) task.getResult(), "task must have not null result");
            // Only CONNECTED is refused here, and other states such as IDLE go on to the start
            // call. The refusal returns before anything is linked, so nothing needs unbinding.
            if (vpnService.getState() == ConnectionState.CONNECTED) {
                result.setError(new WrongStateException("Wrong state to call start"));
                return result.getTask();
            }
        } catch (RemoteException e) {
            result.setError(e);
            return result.getTask();
        }

        IBinder.DeathRecipient recipient = new ConnectionLossRecipient(session, result);
        IBinder binder = service.asBinder();
        try {
            ctx.logger.log(null, "Call remote service to start");
            // Linking happens before startVpn, so a service death during the call still fails the
            // result through the recipient.
            binder.linkToDeath(recipient, 0);
            service.startVpn(location, startReason, cfg, ext, new UnbindingCallback(ctx, binder, recipient, result));
        } catch (RemoteException e) {
            // If linking or the start call throws, the binder and recipient go to ctx.unbind
            // before the error is set on the result.
            ctx.unbind(binder, recipient);
            result.setError(e);
        }
        return result.getTask();
    }
}
