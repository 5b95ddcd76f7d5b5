/*
 * Collects every ClassSpec stored as JSON in the session's preferences under keys starting with
 * sdk:config:extra:config-patcher. Entries the serializer turns into null are dropped, and the
 * result is an empty ArrayList when no key matches.
 */
package app.connection.test;

import app.connection.components.spec.ClassSpec;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ConfigPatcherLoader implements Callable {
    public final SdkSession settings;

    @Override
    public final Object call() {
        SdkSession settings = this.settings;
        ArrayList list = new ArrayList();
        for (String key : settings.prefs.keysWithPrefix("sdk:config:extra:config-patcher")) {
            ClassSpec patcher = settings.serializer.fromJson(settings.prefs.getString(key, ""), ClassSpec.class);
            if (patcher != null)
                list.add(patcher);
        }
        return list;
    }

    public ConfigPatcherLoader(SdkSession settings) {
        this.settings = settings;
    }
}
