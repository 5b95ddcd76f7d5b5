/*
 * Permission failure with a fixed not-granted message that suggests a reboot.
 */
package vpn.exceptions;

public class PermissionNotGrantedException extends PermissionException {
    public PermissionNotGrantedException() {
        super("VPN permissions were not granted. Try to reboot device");
    }
}
