package app.connection.test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's in-process event bus: post hands each event to every listener, in the order they were
 * added, on the posting thread.
 */
public class SdkEventBus {
    /**
     * Copy-on-write: a post iterates a snapshot, so listeners added during a post are not reached
     * by it, and no lock is needed.
     */
    public final List<BusListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(BusListener listener) {
        listeners.add(listener);
    }

    public void post(Object event) {
        for (BusListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
