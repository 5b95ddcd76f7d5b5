/*
 * Forwards a bundle, under this callback's event name, to the tracking delegate the owner holds at
 * delivery time. When there is no delegate it logs and drops the bundle.
 */
package app.connection.test;

import android.os.Bundle;

import app.vpn.report.EventSender;
import app.connection.events.bundle.Callback;

public final class TrackingEventCallback implements Callback {

    public final DelegateHolder owner;
    public final String eventName;
    @Override
    public final void deliverBundle(Bundle bundle) {
        EventSender.EventListener listener;
        DelegateHolder owner = this.owner;
        String eventName = this.eventName;
        // The delegate is read under the owner's lock but called outside it. So onEvent never runs
        // with the lock held, and a delegate replaced in the meantime can still receive this one
        // event.
        synchronized(owner) {
            listener = owner.delegate;
        }

        if (listener != null) {
            DelegateHolder.LOGGER.debug(null,"Has delegate. Insert");
            listener.onEvent(eventName, bundle);
        } else {
            DelegateHolder.LOGGER.debug(null,"No tracking delegate. Skip");
        }

    }

    public TrackingEventCallback(DelegateHolder owner, String eventName) {
        this.owner = owner;
        this.eventName = eventName;
    }
}
