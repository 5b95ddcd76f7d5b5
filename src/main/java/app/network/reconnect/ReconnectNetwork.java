/*
 * Contract for the network side of reconnection: opening a tagged monitoring session that reports
 * changes to a listener, reading the current network state, and asking whether any network is
 * available.
 */
package app.network.reconnect;

import android.annotation.SuppressLint;

import app.net.monitor.ExtendedNetworkTag;
import app.net.monitor.NetworkChangeEvent;
import app.net.monitor.NetworkChangeListener;

import java.util.concurrent.TimeUnit;

public interface ReconnectNetwork {

    long ONE_SECOND_MS = TimeUnit.SECONDS.toMillis(1);

    ExtendedNetworkTag createSession(String reason, NetworkChangeListener listener);

    NetworkChangeEvent getNetworkInfo();

    @SuppressLint("MissingPermission")
    boolean isNetworkAvailable();
}
