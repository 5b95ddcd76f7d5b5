package app.route.callback;

import app.vpn.info.ConnectionEndInfo;

/**
 * The session's traffic totals (TrafficStats) as the stop step hands them to the end report.
 */
public abstract class ConnectionSession extends ConnectionEndInfo {

    /**
     * bytesIn is the received total and bytesOut the sent total. Both are passed through
     * unchanged.
     */
    protected ConnectionSession(long bytesIn, long bytesOut) {
        super(bytesIn, bytesOut);
    }
}
