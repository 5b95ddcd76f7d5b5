/*
 * Callable that stores a MiddleConfig as JSON under a key made from the patcher id, then tells the
 * session that its settings changed.
 */
package app.connection.test;

import java.util.concurrent.Callable;

import app.connection.patching.config.MiddleConfig;

// Writes a per-patcher middle-config override.
public final class MiddleConfigSaver implements Callable<Void> {

    public final SdkSession store;
    public final String patcherId;
    public final MiddleConfig config;

    public MiddleConfigSaver(SdkSession store, String patcherId, MiddleConfig config) {
        this.store = store;
        this.patcherId = patcherId;
        this.config = config;
    }

    @Override
    public Void call() {
        ConfigSource.ConfigSection editor = store.prefs.getSection();
        // For patcher id "p1" the key is "sdk:config:extra:middle-config-patcher:p1", so each
        // patcher has its own override.
        String key = "sdk:config:extra:middle-config-patcher:" + patcherId;
        String json = store.serializer.toJson(config);
        ConfigBuilderImpl.EditorImpl prefsEditor = (ConfigBuilderImpl.EditorImpl) editor;
        prefsEditor.putString(key, json);
        prefsEditor.apply();

        // Listeners are notified only after the value has been put and applied.
        store.notifyChanged();
        return null;
    }
}
