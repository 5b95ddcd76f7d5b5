/*
 * Shared record of the current VPN session: connection state, latest traffic totals, start time
 * and the identity of the current connection attempt. Other classes write the fields directly, and
 * the synchronized getters read them.
 */
package app.vpn.service;

import app.sdk.vpn.session.Status;
import app.route.callback.ConnectionState;
import app.route.callback.TrafficStats;

import java.util.Locale;
import java.util.UUID;

public class SessionState {

    public volatile TrafficStats traffic = new TrafficStats(0, 0);
    public volatile long sessionStart = 0;
    public volatile ConnectionState state = ConnectionState.IDLE;
    public Status attempt = Status.EMPTY;

    /**
     * Starts a new attempt and zeroes traffic, leaving state and sessionStart as they are.
     */
    public void reset()
    {
        String attemptId;
        // A random UUID with its dashes removed and upper-cased gives a 32-character hex attempt
        // id.
        attemptId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase(Locale.ENGLISH);
        long startTime = System.currentTimeMillis();
        this.attempt = new Status(attemptId, startTime);
        this.traffic = new TrafficStats(0, 0);
    }

    public synchronized boolean isConnected() {
        return this.state == ConnectionState.CONNECTED;
    }

    public synchronized boolean isConnecting() {
        // Any of the three connecting phases counts, covering permission, credential and tunnel
        // setup.
        return this.state == ConnectionState.CONNECTING_VPN || this.state == ConnectionState.CONNECTING_PERMISSIONS || this.state == ConnectionState.CONNECTING_CREDENTIALS;
    }

    public synchronized ConnectionState getState() {
        return this.state;
    }

    /**
     * The current attempt, as the binder's status call answers it.
     */
    public synchronized Status getStatus() {
        return this.attempt;
    }
}
