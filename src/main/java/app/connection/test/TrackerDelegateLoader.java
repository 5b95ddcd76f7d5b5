/*
 * Reads the tracker delegate ClassSpec stored as JSON under one fixed preferences key. A missing
 * key passes an empty string to the serializer, and whatever it returns, null included, is
 * returned unchanged.
 */
package app.connection.test;

import app.connection.components.spec.ClassSpec;

import java.util.concurrent.Callable;

public final class TrackerDelegateLoader implements Callable {
    public final SdkSession settings;

    @Override
    public final Object call() {
        SdkSession settings = this.settings;
        return settings.serializer.fromJson(settings.prefs.getString("sdk:config:extra:internal:config:tracker:delegate", ""), ClassSpec.class);
    }

    public TrackerDelegateLoader(SdkSession settings) {
        this.settings = settings;
    }
}
