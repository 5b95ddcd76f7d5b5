package app.connection.api.errors;

/**
 * An API request that got no answer.
 */
public class ApiException extends Exception {
    /**
     * The cause may be null, as InvalidUrlException passes none.
     */
    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
