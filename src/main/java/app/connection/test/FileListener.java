package app.connection.test;

import com.google.gson.Gson;

import java.util.concurrent.Executor;

/**
 * The remote file listener under the name its parts' bundle (ComponentHolder) uses, so
 * FileListener.FileListenerConfig is RemoteFileListener.FileListenerConfig.
 */
public class FileListener extends RemoteFileListener {
    public FileListener(Gson gson, FileManager fileManager, ConfigSource prefs, SdkSession session,
                        app.connection.test.FileListenerConfig filesConfig, Executor executor) {
        // Passes every argument unchanged to RemoteFileListener and adds no behaviour of its own.
        super(gson, fileManager, prefs, session, filesConfig, executor);
    }
}
