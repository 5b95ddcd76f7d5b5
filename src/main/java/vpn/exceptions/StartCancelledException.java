/*
 * Exception with a fixed message for a start the user cancelled.
 */
package vpn.exceptions;

public class StartCancelledException extends VpnException {
    public StartCancelledException() {
        super("User cancelled vpn start");
    }
}
