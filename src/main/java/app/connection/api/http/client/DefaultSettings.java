package app.connection.api.http.client;

import app.connection.test.deps.DependencyRegistry;

import okhttp3.OkHttpClient;

/**
 * The API client settings used when the app gives none: the SDK's own client setup stays as it
 * is.
 */
public class DefaultSettings implements ApiClient.Settings {

    /**
     * Ignores the lookup params; every call of this factory makes a new settings object.
     */
    public static final DependencyRegistry.Factory<ApiClient.Settings> FACTORY = params -> new DefaultSettings();

    @Override
    public void configure(OkHttpClient.Builder builder) {
    }
}
