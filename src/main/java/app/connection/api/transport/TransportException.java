package app.connection.api.transport;

import app.connection.api.errors.ApiException;

import java.io.IOException;

/**
 * The HTTP transport failed (no network, host unknown or unreachable, connection broken); the
 * cause is the transport's own IOException.
 */
public class TransportException extends ApiException {
    public TransportException(IOException cause) {
        // String.valueOf turns a null message into the text "null", so the message is never null.
        super(String.valueOf(cause.getMessage()), cause);
    }
}
