/*
 * Permission failure raised with a fixed user-cancelled message.
 */
package vpn.exceptions;

public class PermissionCancelledException extends PermissionException {
    public PermissionCancelledException() {
        super("Permission cancelled by user");
    }
}
