package app.connection.api.http.callback;

import app.connection.api.errors.ApiException;
import app.connection.api.http.ApiRequest;

/**
 * The answer of one API request: the response (an ApiResponse, the app.model.CallbackData with
 * the body and the HTTP code, whatever the code), or the failure that kept the request from being
 * answered.
 */
public interface ApiCallback {
    /**
     * An HTTP error code also arrives here, not at onFailure.
     */
    void onSuccess(ApiRequest request, Object response);

    void onFailure(ApiException error);
}
