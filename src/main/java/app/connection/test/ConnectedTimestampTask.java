/*
 * Writes a given timestamp under a fixed manual connected-time key in the session's preferences
 * when called, then applies the edit and returns null.
 */
package app.connection.test;

import java.util.concurrent.Callable;

public final class ConnectedTimestampTask implements Callable {
    public final SdkSession repository;
    public final long timestamp;

    public ConnectedTimestampTask(SdkSession configRepository, long timestamp) {
        this.repository = configRepository;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        ConfigBuilderImpl.EditorImpl editor = (ConfigBuilderImpl.EditorImpl) this.repository.prefs.getSection();
        // Goes straight into the editor's value map as a boxed long, unlike the string put used
        // for patches.
        editor.values.put("sdk:config:manual:connected-ts", this.timestamp);
        editor.apply();
        return null;
    }
}
