/*
 * Wraps a failure cause and always reports the class name as its tracker name.
 */
package vpn.exceptions;

public class CorruptedConfigException extends VpnException {
    public CorruptedConfigException(Throwable cause) {
        super(cause);
    }

    @Override
    public String toTrackerName() {
        return "CorruptedConfigException";
    }
}
