package app.vpn.report;

import android.os.Bundle;

import java.util.Objects;

/**
 * creates {@link Bundle} from {@link NamedEvent} and notify listener.
 */
public class EventSender {
    public static final EventSender INSTANCE = new EventSender();

    /**
     * Replace this listener to receive events. The default drops them.
     */
    public EventListener listener = NoOpEventListener.INSTANCE;

    public void send(NamedEvent event) {
        // An event with a null name throws before the listener is called.
        listener.onEvent(Objects.requireNonNull(event.eventName), event.toBundle());
    }

    /**
     * Same as send, under the name the end report uses.
     */
    public void report(NamedEvent event) {
        send(event);
    }

    public interface EventListener {
        void onEvent(String event, Bundle params);
    }
}
