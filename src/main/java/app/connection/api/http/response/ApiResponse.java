package app.connection.api.http.response;

import app.model.CallbackData;

/**
 * The answer ApiClient hands to its callbacks: the body and the HTTP code of CallbackData.
 */
public class ApiResponse extends CallbackData {

    public ApiResponse(String body, int httpCode) {
        // The code is kept whatever its value; success is not judged here.
        super(body, httpCode);
    }
}
