package app.connection.test;

import app.connection.api.credentials.servers.ServerList;
import bolts.Task;
import service.ipc.task.Logger;
import com.google.gson.Gson;

import java.util.concurrent.Executor;

public class RemoteFileListener {
    public static final Logger TAG = new Logger("RemoteFileListener");

    public final SdkSession session;
    public final Executor executor;
    public final FileListenerConfig filesConfig;
    public final Gson gson;
    public final FileManager fileManager;
    public ConfigSource prefs;
    public RemoteFileListener(Gson gson,
                              FileManager fileManager,
                              ConfigSource prefs,
                              SdkSession session,
                              FileListenerConfig filesConfig,
                              Executor executor) {
        this.gson = gson;
        this.fileManager = fileManager;
        this.filesConfig = filesConfig;
        this.executor = executor;
        this.session = session;
        TAG.debug(null, "create");
        this.prefs = prefs;
    }

    /**
     * Downloads the changed remote files of every stored client from the file host of the
     * credentials' first server; the task ends once each file is stored or has failed.
     */
    public Task<Object> sync(ServerList credentials) {
        return session.fetch().continueWithTask(new RemoteFileSyncTask(this, credentials));
    }

    /**
     * Declares no members and is used only as a type.
     */
    public interface FileListenerConfig {

    }
}
