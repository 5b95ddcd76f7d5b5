/*
 * Runnable that opens a tunnel session with the given method name, argument and extras, and
 * reports through the callback. Any Throwable from openSession is logged and passed to the
 * callback as an ErrorInfo built by VpnException.cast.
 */
package app.route.callback;


import android.os.Bundle;
import android.os.RemoteException;

import vpn.exceptions.VpnException;

import java.util.Objects;

public final class RemoteCallTask implements Runnable {
    public final VpnService service;
    public final String methodName;
    public final String methodArg;
    public final Bundle extras;
    public final ServiceCallback callback;

    @Override
    public final void run() {
        VpnService service = this.service;
        String methodName = this.methodName;
        String methodArg = this.methodArg;
        Bundle extras = this.extras;
        ServiceCallback callback = this.callback;
        // Fails with NullPointerException before the try block, so a missing service is never
        // reported to the callback.
        Objects.requireNonNull(service);
        try {
            service.tunnel.openSession(methodName, methodArg, extras, callback);
        } catch (Throwable error) {
            try {
                service.logger.log(error, "");
                callback.onError(new ErrorInfo(VpnException.cast(error)));
            } catch (RemoteException remoteError) {
                // If reporting over binder fails, the original error, not the RemoteException, is
                // rethrown unchecked and ends run().
                throw new RuntimeException(error);
            }
        }

    }

    public RemoteCallTask(VpnService service, String methodName, String methodArg, Bundle extras, ServiceCallback callback) {
        this.service = service;
        this.methodName = methodName;
        this.methodArg = methodArg;
        this.extras = extras;
        this.callback = callback;
    }

}
