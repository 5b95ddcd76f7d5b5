package app.vpn.info;

/**
 * The traffic totals of a connection as its end report takes them: bytes received (in) and sent
 * (out).
 */
public class ConnectionEndInfo {
    /**
     * Both values are kept as given, with no range check.
     */
    public final long bytesIn;
    public final long bytesOut;

    public ConnectionEndInfo(long bytesIn, long bytesOut) {
        this.bytesIn = bytesIn;
        this.bytesOut = bytesOut;
    }
}
