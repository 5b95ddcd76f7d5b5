/*
 * Exception with a fixed network-change message and the constant reason code "a_network".
 */
package vpn.exceptions;

public class NetworkChangedException extends VpnException {
    public NetworkChangedException() {
        super("ConnectionObserver detected network change.");
    }

    @Override
    public String getGprReason() {
        return "a_network";
    }
}
