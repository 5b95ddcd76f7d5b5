package app.connection.test;

/**
 * Posted on the bus when a carrier's remote file changed; source names the file ("bpl", "cnl").
 */
public class VpnPropsEvent {
    public final String carrierId;
    public final String source;

    /**
     * Immutable, so listeners may keep the event.
     */
    public VpnPropsEvent(String carrierId, String source) {
        this.carrierId = carrierId;
        this.source = source;
    }
}
