// Stand-in for the SDK's config registry (not rebuilt here). Only its shape is known from this
// tree (SdkBootstrap builds one and calls init): this stand-in keeps and sets up nothing.
package app.sdk.config;

import android.content.Context;

/**
 * The SDK's config registry, built from a Builder and set up for an app by init.
 */
public class ConfigRegistry {
    public ConfigRegistry(Builder builder, Marker<?> holder) {
    }

    public void init(Context context) {
    }

    public static class Builder {
        public Builder(Marker<?> holder) {
        }
    }
}
