package app.tasks;

/**
 * Listener of a scheduled piece of work: its result, or its timeout.
 */
public interface Callback {
    /**
     * Receives the finished work's result.
     */
    void onResult(Object result);

    /**
     * Receives the timeout of the work.
     */
    void onTimeout();
}
