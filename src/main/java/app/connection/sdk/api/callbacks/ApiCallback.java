package app.connection.sdk.api.callbacks;

/**
 * The API request callback (app.connection.api.http.callback.ApiCallback) typed by its response.
 */
public interface ApiCallback<T> extends app.connection.api.http.callback.ApiCallback {
}
