/*
 * Callable that serializes the session config and client info to JSON with the session serializer
 * and stores them under two keys in the session prefs. LastConfigLoader reads the config key back.
 */
package app.connection.test;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

import java.util.concurrent.Callable;

// Saves the session config and client info of the last start.
public final class LastStartSaver implements Callable<Void> {
    public final SdkSession store;
    public final SessionConfig config;
    public final ClientInfo clientInfo;

    public LastStartSaver(SdkSession store, SessionConfig config, ClientInfo clientInfo) {
        this.store = store;
        this.config = config;
        this.clientInfo = clientInfo;
    }

    @Override
    public Void call() {
        ConfigSource.ConfigSection editor = store.prefs.getSection();
        String configJson = store.serializer.toJson(config);
        // The section returned by getSection must be a ConfigBuilderImpl.EditorImpl, or this cast
        // throws ClassCastException.
        ConfigBuilderImpl.EditorImpl prefsEditor = (ConfigBuilderImpl.EditorImpl) editor;
        prefsEditor.putString("sdk:config:last-start", configJson);
        prefsEditor.putString("sdk:config:last-start:client", store.serializer.toJson(clientInfo));
        // Both keys are put before a single apply, so they are committed together.
        prefsEditor.apply();

        return null;
    }
}
