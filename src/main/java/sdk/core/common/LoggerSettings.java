package sdk.core.common;

import app.connection.test.ConfigSource;

import service.ipc.task.LogSink;

/**
 * What the logger settings are applied with: the log manager, the log sink and the store the
 * settings are read from. Compile-only: nothing in the tree creates one.
 */
public class LoggerSettings {
    public final LogManager manager;
    public final LogSink delegate;
    public final ConfigSource storage;

    /**
     * The three references are kept as given, and none of them is checked for null.
     */
    public LoggerSettings(LogManager manager, LogSink delegate, ConfigSource storage) {
        this.manager = manager;
        this.delegate = delegate;
        this.storage = storage;
    }
}
