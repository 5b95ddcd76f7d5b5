/*
 * Collects config patches stored as JSON under preference keys that start with the
 * middle-config-patcher prefix. Each value is parsed into a ConfigPatch, and the patches are
 * returned in the order the keys are iterated.
 */
package app.core.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.connection.config.patch.ConfigPatch;

public final class MiddlewareConfigLoader implements Callable<List<ConfigPatch>> {
    public final SessionRepository config;

    public MiddlewareConfigLoader(SessionRepository config) {
        this.config = config;
    }

    @Override
    public final List<ConfigPatch> call() {
        List<ConfigPatch> middlewares = new ArrayList<>();
        SessionRepository self = config;
        for (String middleware : self.prefs.keysWithPrefix("sdk:config:extra:middle-config-patcher")) {
            String json = self.prefs.getString(middleware, "");
            ConfigPatch patch = self.serializer.fromJson(json, ConfigPatch.class);
            // Entries that deserialize to null are left out, so the returned list never holds a
            // null patch.
            if (patch != null) {
                middlewares.add(patch);
            }
        }
        return middlewares;
    }
}
