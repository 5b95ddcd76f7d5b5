/*
 * Connection event, named connection_start by default, that records how long the start took.
 */
package app.vpn.report;

import android.os.Bundle;

public class ConnectionStartEvent extends ConnectionEvent {

    public long duration = 0;

    public ConnectionStartEvent() {
        super("connection_start");
    }

    public ConnectionStartEvent(String eventName) {
        super(eventName);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        // duration is always written, and it is 0 when never set.
        bundle.putLong("duration", duration);
        return bundle;
    }
}
