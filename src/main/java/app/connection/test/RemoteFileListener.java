package app.connection.test;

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
     * Declares no members and is used only as a type.
     */
    public interface FileListenerConfig {

    }
}
