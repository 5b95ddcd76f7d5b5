/*
 * Exception with a fixed message for a cancelled VPN stop.
 */
package vpn.exceptions;

public class StopCancelledException extends VpnException {
    public StopCancelledException() {
        super("Cancelled vpn stop");
    }
}
