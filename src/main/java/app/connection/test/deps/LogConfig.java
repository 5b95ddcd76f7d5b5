package app.connection.test.deps;

/**
 * Names the LogSink class the SDK logs through; a null name keeps the default sink.
 */
public final class LogConfig {
    public String className;
}
