package app.route.callback;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The app's callback of one start, stop or update (vpn.service.ipc.aidl.ServiceCallback) as the
 * service's steps answer it.
 */
public interface ServiceCallback extends IInterface {
    /**
     * Calls cross into the app's process and throw RemoteException once it has gone.
     */
    void onComplete() throws RemoteException;

    void onError(vpn.service.ipc.aidl.ErrorInfo error) throws RemoteException;
}
