package app.connection.api.errors;

/**
 * The request's URL could not be built (not an http or https URL).
 */
public class InvalidUrlException extends ApiException {
    public InvalidUrlException() {
        // No cause, because the URL failed to parse and nothing was thrown.
        super("Invalid url", null);
    }
}
