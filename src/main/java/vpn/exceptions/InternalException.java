package vpn.exceptions;

import util.text.MessageFormatter;

public class InternalException extends Converter {
    public InternalException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
    }

    @Override
    public String toTrackerName() {
        // Carries the message, e.g. "InternalException:" followed by the error message text.
        return MessageFormatter.builder("InternalException:")
                .append(this.getMessage())
                .toString();
    }
}
