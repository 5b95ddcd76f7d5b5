package app.network.reconnect;

import java.util.concurrent.Executor;

import app.net.monitor.ExtendedNetworkTag;
import app.net.monitor.NetworkChangeEvent;
import app.route.vpn.session.NotificationSpec;
import app.sdk.network.consent.NetConsent;
import service.ipc.task.Logger;

/**
 * Reconnects the VPN after a lost network. The service pauses the VPN and schedules a reconnect
 * to the last start's target; it is made once the device's network passes the reconnect's checker
 * (ReconnectListener), one attempt at a time (ConnectAttemptTask), again after a failed attempt
 * (ReconnectRunnable) until the reconnect settings' attempts are used up, when the connector gives
 * the reconnect up. Reconnecting is on or off by the service config's reconnect settings.
 */
public class ReconnectionManager {
    public final Logger logger = new Logger("ReconnectionManager");
    public final NotificationSpec notification;
    public final ReconnectPrefs prefs;
    public final NetworkMonitor networkMonitor;
    public final Executor executor;

    /**
     * These are written by applySettings and read by other threads, so they are volatile and a
     * config change is seen by the next finishAttempt.
     */
    public volatile boolean enabled;
    public volatile int maxAttempts;
    public volatile SessionConnector connector;
    /**
     * Whether a reconnect is scheduled, under the names its readers use; set only through
     * setScheduled.
     */
    public volatile boolean scheduled;
    public volatile boolean isReconnecting;
    public volatile boolean reconnectionScheduled;
    public volatile ConnectionTarget target;
    /**
     * The attempts made for the scheduled reconnect, and the reconnect tasks done (attempts and
     * fallbacks).
     */
    public int attempts;
    public int completedTasks;
    public boolean attempting;
    public ExtendedNetworkTag listening;

    public ReconnectionManager(NotificationSpec notification, ReconnectPrefs prefs, NetworkMonitor networkMonitor,
                               Executor executor) {
        this.notification = notification;
        this.prefs = prefs;
        this.networkMonitor = networkMonitor;
        this.executor = executor;
    }

    /**
     * Whether the network of a change lets a reconnect be made on it.
     */
    public interface Checker {
        boolean accepts(NetworkChangeEvent networkInfo);
    }

    /**
     * A reconnect is made on a connected network that is not behind a captive portal.
     */
    public static final Checker NETWORK_CHECK = network -> ConnectedNetworkCheck.INSTANCE.accepts(network)
            && NetworkCapabilityCheck.INSTANCE.accepts(network);

    public void applySettings(ReconnectSettings settings) {
        enabled = settings.enabled;
        maxAttempts = settings.maxAttempts;
    }

    /**
     * Keeps the three flags equal. Writing one of them directly would let their readers disagree.
     */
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

    /**
     * Schedules a reconnect to the endpoint (a new one counts its attempts from none), made when
     * the network passes the checker; {@code now}: at once if the current network does.
     */
    public void reconnect(ReconnectEndpoint endpoint, boolean now, String reason, Checker checker) {
        logger.debug(null, "schedule reconnect %s", reason);
        ReconnectListener listener = new ReconnectListener(this, checker, (ConnectionTarget) endpoint, reason);
        synchronized (this) {
            // A reconnect scheduled again while one is pending keeps its count, so repeated
            // network changes cannot reset the attempt limit.
            if (!scheduled) {
                attempts = 0;
            }
            // Drops the previous network session first, so only one listener at a time can start a
            // reconnect.
            stopListening();
            setScheduled(true);
            listening = networkMonitor.createSession(reason, listener);
        }
        if (now) {
            // Runs the listener on the network as it is now, rather than waiting for a change.
            listener.onNetworkInfoChanged(networkMonitor.getNetworkInfo());
        }
    }

    /**
     * One attempt to the target, unless one is running.
     */
    public void reconnect(ConnectionTarget target, String tag) {
        synchronized (this) {
            // Only finishAttempt clears attempting. Until the connector ends the running attempt,
            // any further call here does nothing.
            if (attempting) {
                return;
            }
            attempting = true;
            attempts++;
        }
        logger.debug(null, "reconnect attempt %d, %s", attempts, tag);
        // The count after the increment is passed, so the first attempt is 1.
        executor.execute(new ConnectAttemptTask(this, connector, target,
                new NetConsent(networkMonitor.getNetworkInfo()), attempts));
    }

    /**
     * A reconnect tried again after a failed attempt on a network that is up.
     */
    public void reconnectFallback(ReconnectEndpoint endpoint, String reason) {
        executor.execute(new ReconnectFallbackRunnable(this, endpoint));
    }

    /**
     * The end of an attempt: a connected VPN ends the reconnect; a failed attempt is tried again
     * while attempts are left, else the reconnect is given up.
     */
    public void finishAttempt(boolean connected) {
        boolean retry;
        synchronized (this) {
            attempting = false;
            // With maxAttempts 3, failures 1 and 2 retry and failure 3 gives up. A reset during an
            // attempt clears scheduled, so that attempt's failure gives up instead of retrying.
            retry = !connected && scheduled && attempts < maxAttempts;
            if (connected || !retry) {
                stopListening();
                setScheduled(false);
            }
        }
        logger.debug(null, "attempt finished, connected: %s, retry: %s", connected, retry);
        if (retry) {
            // Retries to the stored target, which updateTarget may have changed since the
            // reconnect was scheduled.
            executor.execute(new ReconnectRunnable(this, target));
        } else if (!connected) {
            // Called after the flags are cleared and outside the lock.
            connector.giveUp();
        }
    }

    public void reset() {
        reset(false);
    }

    /**
     * Drops a scheduled reconnect; {@code stopping} when the VPN is being stopped from a pause.
     */
    public void reset(boolean stopping) {
        logger.debug(null, "reset, stopping: %s", stopping);
        synchronized (this) {
            stopListening();
            setScheduled(false);
        }
    }

    /**
     * The VPN is stopped for good: nothing is left to reconnect to.
     */
    public void stop() {
        // Unlike reset, this also forgets the target.
        reset(true);
        target = null;
    }

    /**
     * Callers hold the manager's lock. It does nothing when no session is listening.
     */
    private void stopListening() {
        if (listening != null) {
            networkMonitor.sessions.remove(listening);
            listening = null;
        }
    }
}
