/*
 * Runs a service-level stop with the given reason and listener, never pausing. Any failure is
 * logged and reported to the optional ServiceCallback.
 */
package app.route.callback;

import android.os.RemoteException;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import app.vpn.callback.ConnectListener;
import vpn.exceptions.VpnException;

public final class StopVpnRunnable implements Runnable {

    public final ServiceHelper binder;
    public final String reason;
    public final ConnectListener stopListener;
    public final ServiceCallback listener;

    @Override
    public final void run() {
        ServiceHelper binder = this.binder;
        String reason = this.reason;
        ConnectListener stopListener = this.stopListener;
        ServiceCallback listener = this.listener;

        try {
            AFVpnService service = binder.vpnService;
            // The same reason string serves both as the stop reason and as the source of its
            // error.
            VpnException reasonError = VpnException.fromReason(reason);
            service.controller.stop(reason, stopListener, reasonError, false);
        } catch (Throwable failure) {
            try {
                binder.logger.error(failure, "");
                // With no ServiceCallback, the failure is only logged.
                if (listener != null) {
                    listener.onError(new ErrorInfo(VpnException.cast(failure)));
                }
            } catch (RemoteException remoteException) {
                // If the remote error report fails, the original failure, not the RemoteException,
                // is rethrown wrapped in an unchecked exception.
                throw new RuntimeException(failure);
            }
        }
    }

    public StopVpnRunnable(ServiceHelper binder, String reason, ConnectListener stopListener, ServiceCallback listener) {
        this.binder = binder;
        this.reason = reason;
        this.stopListener = stopListener;
        this.listener = listener;
    }
}
