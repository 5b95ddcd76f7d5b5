/*
 * Fails the stop task's result when the remote service process dies. StopVpnTask links it to the
 * service binder, and binderDied logs the loss and sets a RemoteServiceException on that
 * completion source.
 */
package service.ipc.client;

import bolts.TaskCompletionSource;
import vpn.exceptions.RemoteServiceException;

import android.os.IBinder;

public final class StopConnectionRecipient implements IBinder.DeathRecipient {
    public final SessionContext session;
    public final TaskCompletionSource result;

    public StopConnectionRecipient(SessionContext ctx, TaskCompletionSource res) {
        session = ctx;
        result = res;
    }

    @Override
    public final void binderDied() {
        SessionContext ctx = session;
        ctx.logger.log(null, "Connection with VpnControlService was lost.");
        result.setError(new RemoteServiceException("Connection with VpnControlService was lost."));
    }
}
