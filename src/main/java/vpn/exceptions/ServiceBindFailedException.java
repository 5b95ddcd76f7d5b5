/*
 * Exception with a fixed bind-failure message and a matching fixed tracker name.
 */
package vpn.exceptions;

public class ServiceBindFailedException extends VpnException {
    public ServiceBindFailedException() {
        super("Can not bind remote service");
    }

    @Override
    public String toTrackerName() {
        return "ServiceBindFailedException";
    }
}
