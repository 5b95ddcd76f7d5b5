package app.connection.events.bundle;

import android.os.Bundle;

/**
 * Receives the params of one tracked event, to send them.
 */
public interface Callback {
    /**
     * Called once per tracked event, with that event's params.
     */
    void deliverBundle(Bundle bundle);
}
