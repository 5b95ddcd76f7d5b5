/*
 * Listener that discards every event; EventSender uses this single instance until a real listener
 * is set.
 */
package app.vpn.report;

import android.os.Bundle;

public final class NoOpEventListener implements EventSender.EventListener {

    public static final NoOpEventListener INSTANCE = new NoOpEventListener();

    @Override
    public final void onEvent(String event, Bundle params) {
        // the event is dropped
    }
}
