package app.connection.test;

import com.google.gson.Gson;

import java.util.concurrent.Executor;

/**
 * The remote file listener under the name its parts' bundle (ComponentHolder) uses, so
 * FileListener.FileListenerConfig is RemoteFileListener.FileListenerConfig.
 */
public class FileListener extends RemoteFileListener {
    public FileListener(Gson storage, FileManager fileManager, ConfigSource listenerRegistry, SdkSession executor,
                        app.connection.test.FileListenerConfig settings, Executor serviceExecutor) {
        super(storage, fileManager, listenerRegistry, executor, settings, serviceExecutor);
    }
}
