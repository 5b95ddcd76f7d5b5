package app.connection.test;

import android.content.Context;

/**
 * The SDK core's name for the tracker host it installs as the report events' listener.
 */
public class EventReporter extends AnalyticsHost {
    public EventReporter(Context context, SdkSession session, SdkEventBus bus, Listener listener) {
        // Adds nothing: the delegate loading and the bus listener come from AnalyticsHost.
        super(context, session, bus, listener);
    }
}
