package sdk.core.common;

import app.connection.test.ConfigSource;

import java.util.concurrent.Callable;

/**
 * Applies the stored log level ("unified:LOGGER:level") to the log manager. Compile-only: the log
 * manager is not in the tree, so this does nothing.
 */
public final class ApplyLogLevelTask implements Callable<Void> {
    public final LogManager manager;
    public final ConfigSource storage;

    public ApplyLogLevelTask(LogManager manager, ConfigSource storage) {
        this.manager = manager;
        this.storage = storage;
    }

    @Override
    public Void call() {
        // Completes with null and leaves the stored level untouched.
        return null;
    }
}
