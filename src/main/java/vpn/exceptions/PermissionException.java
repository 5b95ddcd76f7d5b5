/*
 * Abstract base for permission failures; subclasses supply only a message.
 */
package vpn.exceptions;

public abstract class PermissionException extends VpnException {
    public PermissionException(String message) {
        super(message);
    }
}
