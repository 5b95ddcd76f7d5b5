package com.anchorfree.sdk;

import com.google.gson.Gson;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.connection.test.ConfigSource;
import app.connection.test.FileListenerConfig;
import app.connection.test.KeyBuilder;
import app.connection.test.RemoteFileListener;
import app.model.CallbackData;
import service.ipc.task.Logger;

/**
 * The stored remote config of one carrier: the last config the backend answered, kept as JSON
 * under the carrier's "pref:config:remote" key, with its store time under
 * "pref:config:remote:time:" (RemoteConfigFetchHandler writes both, RemoteConfigCacheClear
 * removes both).
 */
public class RemoteConfigRepository {
    public static final Logger LOG = new Logger("RemoteConfigRepository");

    /**
     * The age up to which a restarted connect takes the stored config instead of asking the
     * backend again.
     */
    public static final long RESTART_MAX_AGE = TimeUnit.HOURS.toMillis(1);

    public final KeyBuilder keyBuilder;
    public final Gson gson;
    public final Executor executor;
    public final String carrierId;

    public RemoteConfigRepository(KeyBuilder keyBuilder, Gson gson, Executor executor, String carrierId) {
        this.keyBuilder = keyBuilder;
        this.gson = gson;
        this.executor = executor;
        this.carrierId = carrierId;
    }

    /**
     * The carrier's stored config as the remote file sync reads it: from the file listener's prefs,
     * on the executor of its parts.
     */
    public RemoteConfigRepository(ConfigSource prefs, RemoteFileListener.FileListenerConfig files, String carrierId) {
        // files must be the FileListenerConfig class, or this throws ClassCastException. A fresh
        // Gson is used here.
        this(new KeyBuilder(prefs), new Gson(), ((FileListenerConfig) files).executor, carrierId);
    }

    /**
     * The stored config, or null when none is stored.
     */
    public CallbackData getConfig() {
        // A missing key reads as "", the same as nothing stored.
        String json = keyBuilder.prefs.getString(keyBuilder.buildKey(carrierId, "pref:config:remote"), "");
        if (json.isEmpty()) {
            return null;
        }
        // A stored JSON "null" also yields null.
        return gson.fromJson(json, CallbackData.class);
    }

    /**
     * The files part of the stored config, or null when none is stored.
     */
    public RemoteConfigLoader.FilesObject getFiles() {
        CallbackData stored = getConfig();
        // A config whose body lacks "files" yields a FilesObject with null files, not null. A null
        // body yields null.
        return stored == null ? null : gson.fromJson(stored.body, RemoteConfigLoader.FilesObject.class);
    }
}
