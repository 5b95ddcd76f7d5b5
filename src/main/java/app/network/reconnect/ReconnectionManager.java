package app.network.reconnect;

import app.route.vpn.session.NotificationSpec;
import service.ipc.task.TunnelCallback;

/**
 * Keeps what a reconnect of the VPN needs: whether reconnecting is on (the service config's
 * reconnect settings), whether a reconnect is scheduled, the target of the last start and the
 * notification the service shows while it reconnects.
 */
public class ReconnectionManager {
    public final TunnelCallback logger = new TunnelCallback("ReconnectionManager");
    public final NotificationSpec notification;

    public volatile boolean enabled;
    /**
     * Whether a reconnect is scheduled, under the names its readers use; set only through
     * setScheduled.
     */
    public volatile boolean scheduled;
    public volatile boolean isReconnecting;
    public volatile boolean reconnectionScheduled;
    public volatile ConnectionTarget target;

    public ReconnectionManager(NotificationSpec notification) {
        this.notification = notification;
    }

    public void applySettings(ReconnectSettings settings) {
        enabled = settings.enabled;
    }

    public void setScheduled(boolean value) {
        scheduled = value;
        isReconnecting = value;
        reconnectionScheduled = value;
    }

    public void setTarget(ConnectionTarget target) {
        this.target = target;
    }

    /**
     * The running session's target after a config update.
     */
    public void updateTarget(ConnectionTarget target) {
        this.target = target;
    }

    public void reset() {
        reset(false);
    }

    /**
     * Drops a scheduled reconnect; {@code stopping} when the VPN is being stopped from a pause.
     */
    public void reset(boolean stopping) {
        logger.debug(null, "reset, stopping: %s", stopping);
        setScheduled(false);
    }

    /**
     * The VPN is stopped for good: nothing is left to reconnect to.
     */
    public void stop() {
        reset(true);
        target = null;
    }
}
