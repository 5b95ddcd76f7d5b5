/*
 * Tracks the device's current network for any number of listeners. createSession adds a Session
 * and, on the first call where a ConnectivityManager exists, registers one NetworkStateCallback
 * for all networks. checkNetworkState takes a fresh snapshot and forwards it to every session only
 * when it differs from lastEvent. Callers drop a listener by removing its Session from sessions
 * directly.
 */
package app.network.reconnect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.net.monitor.ExtendedNetworkTag;
import app.net.monitor.NetworkChangeEvent;
import app.net.monitor.NetworkChangeListener;
import app.net.monitor.NetworkInfoExtendedApi23;
import service.ipc.task.Logger;

/**
 * Watches the device's networks through ConnectivityManager: each session's listener hears every
 * change of the current network, the first session registers the system callback.
 */
public class NetworkMonitor implements ReconnectNetwork {
    public static final Logger LOGGER = new Logger("NetworkMonitor");

    public final ConnectivityManager connectivityManager;
    /**
     * Copy-on-write, so checkNetworkState can iterate while other threads add or remove sessions;
     * each pass sees a snapshot.
     */
    public final List<Session> sessions = new CopyOnWriteArrayList<>();
    /**
     * Read and set under the monitor's lock; stays null while there is no ConnectivityManager.
     */
    public NetworkStateCallback callback;
    /**
     * The last snapshot forwarded; compared and replaced only under the monitor's lock.
     */
    public NetworkChangeEvent lastEvent;

    /**
     * One listener registered under a reason; the tag that createSession hands back.
     */
    public static final class Session implements ExtendedNetworkTag {
        public final String reason;
        public final NetworkChangeListener listener;

        public Session(String reason, NetworkChangeListener listener) {
            this.reason = reason;
            this.listener = listener;
        }
    }

    public NetworkMonitor(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @SuppressLint("MissingPermission")
    @Override
    public ExtendedNetworkTag createSession(String reason, NetworkChangeListener listener) {
        Session session = new Session(reason, listener);
        sessions.add(session);
        // Checking and registering under the lock keeps concurrent first calls from registering
        // two callbacks.
        synchronized (this) {
            if (callback == null && connectivityManager != null) {
                callback = new NetworkStateCallback(this);
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
            }
        }
        LOGGER.debug(null, "createSession %s", reason);
        return session;
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    @Override
    public NetworkChangeEvent getNetworkInfo() {
        if (connectivityManager == null) {
            return new NetworkChangeEvent(null);
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Before API 23 there is no getActiveNetwork, so only the legacy NetworkInfo is wrapped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new NetworkChangeEvent(activeNetworkInfo);
        }
        Network network = connectivityManager.getActiveNetwork();
        // Even with no active network, the event still carries the legacy active info, which may
        // itself be null.
        if (network == null) {
            return new NetworkInfoExtendedApi23(null, null, activeNetworkInfo, null);
        }
        return new NetworkInfoExtendedApi23(connectivityManager.getNetworkInfo(network), network,
                activeNetworkInfo, connectivityManager.getNetworkCapabilities(network));
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean isNetworkAvailable() {
        NetworkInfo info = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * Whether the device has a connected network now.
     */
    public boolean isActive() {
        return isNetworkAvailable();
    }

    /**
     * Reads the current network and, when it differs from the last one seen, tells every session.
     */
    public static void checkNetworkState(NetworkMonitor monitor) {
        NetworkChangeEvent event = monitor.getNetworkInfo();
        synchronized (monitor) {
            // An equal snapshot returns here, so repeated callbacks for the same network do not
            // notify listeners again.
            if (event.equals(monitor.lastEvent)) {
                return;
            }
            monitor.lastEvent = event;
        }
        LOGGER.debug(null, "network changed %s", event);
        // Listeners run outside the lock on the calling thread, so a slow listener delays the
        // others but does not block createSession.
        for (Session session : monitor.sessions) {
            session.listener.onNetworkInfoChanged(event);
        }
    }
}
