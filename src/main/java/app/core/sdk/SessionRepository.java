package app.core.sdk;

import app.connection.test.ConfigSource;

import com.google.gson.Gson;

import java.util.concurrent.Executor;

/**
 * The SDK's store as the core reads it: the preference store, the JSON codec of stored values and
 * the executor its readers and writers run on.
 */
public class SessionRepository {
    public final Executor executor;
    public final ConfigSource prefs;
    /**
     * One Gson per repository, with default settings; stored values must be in its default JSON
     * form.
     */
    public final Gson serializer = new Gson();

    public SessionRepository(Executor executor, ConfigSource prefs) {
        this.executor = executor;
        this.prefs = prefs;
    }
}
