package app.connection.sdk.api.response;

/**
 * The API client's answer (body and HTTP code) under the name the API transport types it by.
 */
public class ApiResponse extends app.connection.api.http.response.ApiResponse {

    public ApiResponse(String body, int httpCode) {
        // Adds nothing; the body and code are kept as the superclass keeps them.
        super(body, httpCode);
    }
}
