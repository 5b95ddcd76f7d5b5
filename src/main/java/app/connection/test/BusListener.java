package app.connection.test;

/**
 * Receives one untyped result, and callers must cast it themselves.
 */
public interface BusListener {
    void onResult(Object result);
}
