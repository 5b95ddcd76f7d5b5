package app.connection.test;

import app.connection.core.state.RecordSet;
import bolts.Task;

/**
 * The owner of a connection probe: what it belongs to (outer) and the queue its connection
 * snapshots come from. Compile-only: nothing in the tree creates one.
 */
public class ProbeOwner {
    /**
     * Kept untyped; this class never reads it.
     */
    public final Object outer;
    public final Handler handler;

    public ProbeOwner(Object outer, Handler handler) {
        this.outer = outer;
        this.handler = handler;
    }

    /**
     * The answer is a task, so the snapshot may still be loading when it is returned.
     */
    public interface Handler {
        /**
         * The task of the current connection snapshot.
         */
        Task<RecordSet> getQueue();
    }
}
