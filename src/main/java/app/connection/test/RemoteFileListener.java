package app.connection.test;

import app.connection.api.credentials.servers.ServerList;
import bolts.Task;
import service.ipc.task.TunnelCallback;
import com.google.gson.Gson;

import java.util.concurrent.Executor;

public class RemoteFileListener {
    public static final TunnelCallback TAG = new TunnelCallback("RemoteFileListener");

    public final SdkSession executor;
    public final Executor config;
    public final FileListenerConfig listenerRegistry;
    public final Gson storage;
    public final FileManager settings;
    public ConfigSource registry;
    public RemoteFileListener(Gson storage,
                              FileManager fileManager,
                              ConfigSource listenerRegistry,
                              SdkSession executor,
                              FileListenerConfig settings,
                              Executor serviceExecutor) {
        // Field names do not match their parameters: settings takes fileManager, listenerRegistry
        // takes settings, and registry takes listenerRegistry.
        this.storage = storage;
        this.settings = fileManager;
        this.listenerRegistry = settings;
        this.config = serviceExecutor;
        this.executor = executor;
        TAG.debug(null, "create");
        registry = listenerRegistry;
    }

    /**
     * Downloads the changed remote files of every stored client from the file host of the
     * credentials' first server; the task ends once each file is stored or has failed.
     */
    public Task<Object> sync(ServerList credentials) {
        return executor.fetch().continueWithTask(new RemoteFileSyncTask(this, credentials));
    }

    /**
     * Declares no members and is used only as a type.
     */
    public interface FileListenerConfig {

    }
}
