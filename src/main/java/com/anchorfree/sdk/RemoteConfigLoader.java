package com.anchorfree.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.connection.test.CachedConfigFetcher;
import app.connection.test.RemoteConfigFetchTask;
import app.connection.test.RemoteConfigListenersNotifier;
import app.connection.test.SdkEventBus;
import app.connection.test.ServiceCallbacksHolder;
import app.model.CallbackData;
import bolts.Task;
import service.ipc.task.Logger;

/**
 * Loads the remote config of one carrier: from its repository while the stored copy is young
 * enough, else from the backend client (only when the client is logged in), storing what the
 * backend answers. Listeners hear of every load.
 */
public class RemoteConfigLoader {
    public static final Logger LOG = new Logger("RemoteConfigLoader");

    /**
     * Told after each load; read under the class lock.
     */
    public static final List<Listener> LISTENERS = new ArrayList<>();

    public final RemoteConfigRepository repository;
    public final ServiceCallbacksHolder callbacksHolder;
    public final Executor executor;
    public final String carrierId;
    public final SdkEventBus bus;

    public RemoteConfigLoader(RemoteConfigRepository repository, ServiceCallbacksHolder callbacks, Executor executor, String carrierId, SdkEventBus bus) {
        this.repository = repository;
        this.callbacksHolder = callbacks;
        this.executor = executor;
        this.carrierId = carrierId;
        this.bus = bus;
    }

    /**
     * The config: the stored one when it is younger than maxAge (0 always asks the backend), else
     * the backend's answer, else the stored one, else an empty config.
     */
    @SuppressWarnings("unchecked")
    public Task<CallbackData> load(long maxAge) {
        // The stored config is checked first on the executor, then the backend fetch gets that
        // result. continueWith runs whatever the outcome, so listeners hear of failed loads too.
        return Task.call(new CachedConfigFetcher(this, maxAge), executor)
                .continueWithTask(new RemoteConfigFetchTask(this))
                .continueWith(RemoteConfigListenersNotifier.INSTANCE);
    }

    /**
     * Told that a carrier's remote config was loaded.
     */
    public interface Listener {
        void onLoaded();
    }

    /**
     * The files part of a carrier's remote config: "files" gives each remote file's key ("bpl",
     * "cnl") with its current version.
     */
    public static class FilesObject {
        /**
         * Fixes the JSON key independently of the field name.
         */
        @SerializedName("files")
        public Map<String, String> files;

        /**
         * The current version of the key's file; null when the config names no such file.
         */
        public String getValueForKey(String key) {
            // files is null when the config had no "files" key, which Gson leaves unset.
            return files == null ? null : files.get(key);
        }
    }
}
