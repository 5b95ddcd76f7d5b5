package app.connection.test;

/**
 * Reads the backend call settings from the preference store: how many attempts a backend call
 * gets, and whether failed loads are retried at all.
 */
public class SettingsReader {
    public static final String KEY_RETRY_COUNT = "sdk:backend:retry-count";
    public static final String KEY_RETRY_ENABLED = "sdk:backend:retry-enabled";

    public final ConfigSource source;

    public SettingsReader(ConfigSource source) {
        this.source = source;
    }

    public int getRetryCount() {
        // Defaults to 3 attempts. The stored long is cast to int, so values outside int range
        // wrap.
        return (int) source.getLong(KEY_RETRY_COUNT, 3);
    }

    public boolean isEnabled() {
        // Any nonzero value turns retries on. A missing key counts as 1, so they are on by
        // default.
        return source.getLong(KEY_RETRY_ENABLED, 1) != 0;
    }
}
