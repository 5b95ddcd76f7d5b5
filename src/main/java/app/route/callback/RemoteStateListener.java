package app.route.callback;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * A remote VPN state listener as the service's state list (VpnCallbackBroadcaster) calls it:
 * state changes and errors.
 */
public interface RemoteStateListener extends IInterface {
    /**
     * Both calls go to another process and can throw RemoteException once it has gone.
     */
    void onStateChanged(ConnectionState state) throws RemoteException;

    void onError(ErrorInfo error) throws RemoteException;
}
