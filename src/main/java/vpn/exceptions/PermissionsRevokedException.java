/*
 * Permission failure with a fixed revoked message and no cause.
 */
package vpn.exceptions;

public class PermissionsRevokedException extends PermissionException {
    public PermissionsRevokedException() {
        super("Permissions revoked");
    }
}
