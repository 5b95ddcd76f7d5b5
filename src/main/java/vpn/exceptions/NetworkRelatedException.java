/*
 * Wraps a cause with a fixed message and reports that same fixed tracker name.
 */
package vpn.exceptions;

public class NetworkRelatedException extends VpnException {
    public NetworkRelatedException(Throwable cause) {
        super("NetworkRelatedException", cause);
    }

    @Override
    public String toTrackerName() {
        return "NetworkRelatedException";
    }
}
