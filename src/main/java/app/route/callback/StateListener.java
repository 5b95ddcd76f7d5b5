package app.route.callback;

import android.os.RemoteException;

/**
 * A remote VPN state listener as the service registers it: told the current state at once.
 */
public interface StateListener extends RemoteStateListener {
    /**
     * The state at registration time, apart from the later onStateChanged calls.
     */
    void onState(ConnectionState state) throws RemoteException;
}
