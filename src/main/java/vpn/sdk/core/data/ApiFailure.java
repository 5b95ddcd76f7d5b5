package vpn.sdk.core.data;

import app.connection.api.errors.ApiException;

/**
 * The failure of an API request (app.callback.Callback.onFailure), under the name that callback
 * takes it by.
 */
public class ApiFailure extends ApiException {
    public ApiFailure(String message, Throwable cause) {
        // Message and cause go unchanged to ApiException.
        super(message, cause);
    }
}
