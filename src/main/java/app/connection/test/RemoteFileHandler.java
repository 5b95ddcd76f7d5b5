/*
 * Groups what is needed to handle one remote file: its key record, the shared downloader and an
 * executor. The constructor casts the key record to RemoteFileDelegate and hands it the event bus,
 * so storage must be a RemoteFileDelegate. reportError stores the failure's full stack trace in
 * the config section under the file's key, then logs the error.
 */
package app.connection.test;

import service.ipc.task.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class RemoteFileHandler {
    public static final Logger TAG = new Logger("RemoteFileHandler");

    public final FileKey storage;
    public final FileDownloader downloaderHolder;
    public final Executor executor;
    /**
     * The file record given as storage.
     */
    public final RemoteFileDelegate delegate;

    public final void reportError(Throwable e) {
        FileKey fileKey = this.storage;
        // Throws NullPointerException before anything is written if the handler has no storage.
        Objects.requireNonNull(fileKey);
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        // The stack trace is stored under the file's key.
        ConfigSource.ConfigSection editor = fileKey.store.getSection();
        String key = fileKey.getKey();
        String trace = writer.toString();
        // The section's editor must be a ConfigBuilderImpl.EditorImpl; otherwise a
        // ClassCastException is thrown and no trace is stored.
        ConfigBuilderImpl.EditorImpl impl = (ConfigBuilderImpl.EditorImpl) editor;
        impl.putString(key, trace);
        impl.apply();
        TAG.error(e, "");
    }

    public RemoteFileHandler(FileKey storage, FileDownloader downloaderHolder, SdkEventBus bus, Executor executor) {
        this.storage = storage;
        this.downloaderHolder = downloaderHolder;
        this.executor = executor;
        this.delegate = (RemoteFileDelegate) storage;
        // This changes the shared key record, so a later handler built on the same storage
        // replaces this bus.
        delegate.bus = bus;
    }
}
