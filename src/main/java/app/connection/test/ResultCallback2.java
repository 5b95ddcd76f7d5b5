package app.connection.test;

/**
 * Receives one untyped result, and callers must cast it themselves.
 */
public interface ResultCallback2 {
    void onResult(Object result);
}
