package app.net.monitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network a connection report is taken on: its type and the active network's state, under
 * the names the report tasks use (networkInfo and monitor).
 */
public class NetworkStateReader extends NetworkTypeDetector {

    public NetworkStateReader(Context context) {
        super(context);
    }

    /**
     * Both names return getNetworkType(), for report tasks that call either.
     */
    public CellularNetworkType getCellularNetworkType() {
        return getNetworkType();
    }

    public CellularNetworkType cellularNetworkType() {
        return getNetworkType();
    }

    /**
     * The active network's state, e.g. "CONNECTED"; "DISCONNECTED" when there is none.
     */
    @SuppressLint("MissingPermission")
    public String getConnectionState() {
        // connectivityProvider is inherited from NetworkTypeDetector.
        ConnectivityManager cm = connectivityProvider.getConnectivityManager();
        NetworkInfo active = cm != null ? cm.getActiveNetworkInfo() : null;
        // With no manager or no active network the answer is "DISCONNECTED". Otherwise it is the
        // enum constant's name, e.g. "CONNECTING".
        return (active != null ? active.getState() : NetworkInfo.State.DISCONNECTED).name();
    }

    public String currentNetwork() {
        // Same answer as getConnectionState().
        return getConnectionState();
    }
}
