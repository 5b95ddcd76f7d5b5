/*
 * Fails a pending start result when the remote service process dies. StartVpnTask links it to the
 * service binder, and binderDied logs the loss and sets a RemoteServiceException on the completion
 * source given at construction.
 */
package service.ipc.client;

import bolts.TaskCompletionSource;
import vpn.exceptions.RemoteServiceException;

import android.os.IBinder;

public final class ConnectionLossRecipient implements IBinder.DeathRecipient {
    public final SessionContext session;
    public final TaskCompletionSource result;

    public ConnectionLossRecipient(SessionContext ctx, TaskCompletionSource res) {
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
