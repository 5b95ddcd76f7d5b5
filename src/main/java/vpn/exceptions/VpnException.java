package vpn.exceptions;

import android.os.Bundle;

import java.util.Map;

/**
 * Base of the VPN exceptions: every error handed to a listener's onError is one of these. The
 * statics turn any other throwable into one.
 */
public class VpnException extends Exception {

    public VpnException() {
        super();
    }

    public VpnException(String message) {
        super(message);
    }

    public VpnException(Throwable cause) {
        super(cause);
    }

    public VpnException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * A VPN exception is returned as it is; any other throwable is wrapped in a WrappedException.
     */
    public static VpnException cast(Throwable throwable) {
        // instanceof is false for null, so a null throwable is wrapped too.
        if (throwable instanceof VpnException) {
            return (VpnException) throwable;
        }
        return new WrappedException(throwable);
    }

    /**
     * Always wraps, so the failure is reported as unexpected whatever its type.
     */
    public static VpnException unexpected(Throwable throwable) {
        return new WrappedException(throwable);
    }

    public static VpnException vpnConnectCanceled() {
        return new StartCancelledException();
    }

    public static VpnException vpnStopCanceled() {
        return new StopCancelledException();
    }

    /**
     * The error a stop for the given reason is reported with; the reason is its message.
     */
    public static VpnException fromReason(String reason) {
        return new VpnException(reason);
    }

    public static VpnException withMessage(String message) {
        return new VpnException(message);
    }

    /**
     * An ExtrasException puts its extras into the bundle and gives back its cause; any other error
     * is returned unchanged.
     */
    public static Exception handleTrackingException(Exception error, Bundle bundle) {
        // A null error also fails the instanceof check, so it is returned as null.
        if (!(error instanceof ExtrasException)) {
            return error;
        }
        // Extras overwrite any bundle entries already stored under the same keys.
        for (Map.Entry<String, String> entry : ((ExtrasException) error).extras.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        Throwable cause = error.getCause();
        // A cause that is not an Exception, such as an Error, goes through cast; a missing cause
        // is wrapped as null.
        return cause instanceof Exception ? (Exception) cause : cast(cause);
    }

    /**
     * The name errors are tracked under; subclasses give a fixed or a more detailed one.
     */
    public String toTrackerName() {
        // getSimpleName drops the package, e.g. "WrappedException".
        return getClass().getSimpleName();
    }

    /**
     * The reason reported with the error; subclasses tied to one cause return their own.
     */
    public String getGprReason() {
        return "a_error";
    }
}
