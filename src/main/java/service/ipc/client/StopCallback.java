/*
 * Receives the service's reply to stopVpn. On completion or error it logs, passes the binder and
 * death recipient to the session's unbind, and then completes the pending result, with null on
 * success or with the error carried in ErrorInfo.
 */
package service.ipc.client;

import bolts.TaskCompletionSource;
import vpn.service.ipc.aidl.ErrorInfo;
import vpn.service.ipc.aidl.ServiceCallback;

import android.os.IBinder;

public class StopCallback extends ServiceCallback.Stub {
    public final SessionContext session;
    public final IBinder binder;
    public final IBinder.DeathRecipient recipient;
    public final TaskCompletionSource result;

    /**
     * StopVpnTask builds this with the same binder, recipient and result source it linked.
     */
    public StopCallback(SessionContext ctx, IBinder b, IBinder.DeathRecipient rec, TaskCompletionSource res) {
        session = ctx;
        binder = b;
        recipient = rec;
        result = res;
    }

    @Override
    public void onComplete() {
        session.logger.log(null, "controlService.notifyStopped complete");
        session.unbind(binder, recipient);
        result.setResult(null);
    }

    @Override
    public void onError(ErrorInfo err) {
        session.logger.log(null, "controlService.notifyStopped error");
        session.unbind(binder, recipient);
        result.setError(err.error);
    }
}
