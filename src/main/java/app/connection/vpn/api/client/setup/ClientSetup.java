package app.connection.vpn.api.client.setup;

import okhttp3.OkHttpClient;

/**
 * One step of setting up the HTTP client the SDK's API calls go through.
 */
public interface ClientSetup {
    /**
     * Acts on the given builder in place and returns nothing.
     */
    void configure(OkHttpClient.Builder builder);
}
