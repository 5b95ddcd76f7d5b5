package app.vpn.report;

import android.os.Bundle;

import app.net.monitor.CellularNetworkType;
import vpn.exceptions.VpnException;

/**
 * A connection event: the session and attempt, when the attempt started, its status (the start or
 * stop reason), server region and protocol, versions, ids, the network it ran on, the tracking
 * extras and, when set, the error and the network probe output.
 */
public class ConnectionEvent extends NamedEvent {
    public String sessionId;
    public String attemptId;
    /**
     * Start time of the attempt. It is always put, even when zero.
     */
    public long timestamp;
    public String status;
    public String region;
    public String protocol;
    /**
     * The server the connection goes to.
     */
    public String server;
    public String appVersion;
    public String sdkVersion;
    public String deviceId;
    public String userId;
    public String connectionState;
    /**
     * Sent by enum name under network_type. A null value leaves the key out.
     */
    public CellularNetworkType cellularNetworkType;
    public Bundle extras;
    /**
     * The tracker name of the error; null without one.
     */
    public String error;
    public String pingOutput;
    public String testReport;

    public ConnectionEvent(String eventName) {
        super(eventName);
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * Keeps the error's tracker name; an error that is not a VPN exception is named after its
     * wrapped form.
     */
    public void setError(Exception error) {
        // Null clears any earlier error.
        this.error = error == null ? null : VpnException.cast(error).toTrackerName();
    }

    /**
     * Puts the value only when there is one.
     */
    public static void putString(Bundle bundle, String key, String value) {
        // Null is skipped, so an extra under the same key stays in the bundle.
        if (value != null) {
            bundle.putString(key, value);
        }
    }

    /**
     * The extras come first, so a field wins over an extra of the same key (e.g. "reason").
     */
    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (extras != null) {
            // Copied first, so every non-null field set below overwrites an extra under the same
            // key.
            bundle.putAll(extras);
        }
        putString(bundle, "session_id", sessionId);
        putString(bundle, "caid", attemptId);
        // Always written, so it replaces any extra named timestamp.
        bundle.putLong("timestamp", timestamp);
        putString(bundle, "reason", status);
        putString(bundle, "region", region);
        putString(bundle, "protocol", protocol);
        putString(bundle, "server", server);
        putString(bundle, "app_version", appVersion);
        putString(bundle, "sdk_version", sdkVersion);
        putString(bundle, "device_id", deviceId);
        putString(bundle, "user_id", userId);
        putString(bundle, "connection_state", connectionState);
        putString(bundle, "network_type", cellularNetworkType == null ? null : cellularNetworkType.name());
        putString(bundle, "error", error);
        putString(bundle, "ping_output", pingOutput);
        putString(bundle, "test_report", testReport);
        return bundle;
    }
}
