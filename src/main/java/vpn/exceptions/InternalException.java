package vpn.exceptions;

import util.text.MessageFormatter;

public class InternalException extends VpnException {
    public InternalException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
    }

    /**
     * An error with no cause; the kind of failure is added to the message.
     */
    public InternalException(String errorMessage, String kind) {
        this(errorMessage + " (" + kind + ")", (Throwable) null);
    }

    @Override
    public String toTrackerName() {
        // Carries the message, e.g. "InternalException:" followed by the error message text.
        return MessageFormatter.builder("InternalException:")
                .append(this.getMessage())
                .toString();
    }
}
