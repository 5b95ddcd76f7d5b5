/*
 * Holds a Context and creates a ConfigRegistry from a builder made with null, then initializes the
 * registry with that context during construction.
 */
package app.sdk.config;

import android.content.Context;

public class SdkBootstrap {
    public final Context context;
    public final ConfigRegistry handler;

    public SdkBootstrap(Context context) {
        this.context = context;
        ConfigRegistry.Builder builder = new ConfigRegistry.Builder(null);
        handler = new ConfigRegistry(builder, null);
        handler.init(context);
    }
}
