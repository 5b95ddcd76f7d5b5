package app.route.callback;

import android.os.RemoteException;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import app.vpn.callback.ConnectListener;
import vpn.exceptions.Converter;

/**
 * Stops the service controller with the given reason and reports any failure to the optional
 * listener.
 */
public final class StopVpnRunnable implements Runnable {

    public final ServiceHelper protocolHolder;
    public final String reason;
    public final ConnectListener request;
    public final ServiceCallback listener;

    @Override
    public final void run() {
        ServiceHelper protocolHolder = this.protocolHolder;
        String reason = this.reason;
        ConnectListener request = this.request;
        ServiceCallback listener = this.listener;

        try {
            AFVpnService service = protocolHolder.vpnService;
            Converter converter = Converter.fromReason(reason);
            service.controller.stop(reason, request, converter, false);
        } catch (Throwable cast) {
            try {
                protocolHolder.logger.error(cast, "");
                if (listener != null) {
                    listener.onError(new ErrorInfo(Converter.cast(cast)));
                }
            } catch (RemoteException remoteException) {
                throw new RuntimeException(cast);
            }
        }
    }

    public StopVpnRunnable(ServiceHelper protocolHolder, String reason, ConnectListener request, ServiceCallback listener) {
        this.protocolHolder = protocolHolder;
        this.reason = reason;
        this.request = request;
        this.listener = listener;
    }
}
