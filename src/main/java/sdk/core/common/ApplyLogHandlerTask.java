package sdk.core.common;

import app.connection.test.ConfigSource;

import java.util.concurrent.Callable;

import service.ipc.task.LogSink;

/**
 * Applies the stored log handler ("unified:LOGGER:handler") to the log manager. Compile-only: the
 * log manager is not in the tree, so this does nothing.
 */
public final class ApplyLogHandlerTask implements Callable<Void> {
    public final LogManager manager;
    public final LogSink delegate;
    public final ConfigSource storage;

    public ApplyLogHandlerTask(LogManager manager, LogSink delegate, ConfigSource storage) {
        this.manager = manager;
        this.delegate = delegate;
        this.storage = storage;
    }

    @Override
    public Void call() {
        // Null is the only value a Callable<Void> can return.
        return null;
    }
}
