/*
 * Callable that reads the JSON stored under "sdk:config:last-start" in the session prefs and
 * parses it with the session serializer. That is the key LastStartSaver writes.
 */
package app.connection.test;

import com.anchorfree.sdk.SessionConfig;

import java.util.concurrent.Callable;

// Loads the session config saved by the last start.
public final class LastConfigLoader implements Callable<SessionConfig> {
    public final SdkSession store;

    public LastConfigLoader(SdkSession store) {
        this.store = store;
    }

    @Override
    public SessionConfig call() {
        String config = store.prefs.getString("sdk:config:last-start", "");
        return store.serializer.fromJson(config, SessionConfig.class);
    }
}
