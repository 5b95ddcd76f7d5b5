/*
 * Bolts continuation that, once the preceding task yields true, copies the stored string map into
 * a Bundle and passes it with the event name to the holder's callback under the "default" tag,
 * along with a TrackingEventCallback. It then logs the event and params at debug level, and always
 * returns null.
 */
package app.connection.test;

import android.os.Bundle;

import java.util.Map;

import bolts.Task;
import bolts.Continuation;

// Sends an analytics event with the given params when the previous task returned true.
public final class AnalyticsEventTask implements Continuation {
    public final DelegateHolder analytics;
    public final String eventName;
    public final Map<String, String> params;

    public AnalyticsEventTask(DelegateHolder analytics, String eventName, Map<String, String> params) {
        this.analytics = analytics;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public Object then(Task prevTaskResult) {
        // Only a result identical to Boolean.TRUE sends the event; false, null or a faulted
        // predecessor sends nothing.
        if (prevTaskResult.getResult() == Boolean.TRUE) {
            DelegateHolder delegate = analytics;
            String event = eventName;
            Map<String, String> params = this.params;

            delegate.callback.send(event, toBundle(params), "default", new TrackingEventCallback(delegate, event));
            DelegateHolder.LOGGER.debug(null, "{[%s], [%s]}", event, params);
        }

        return null;
    }

    /**
     * Each entry becomes a string extra under the same key, so an empty map gives an empty Bundle.
     */
    private static Bundle toBundle(Map<String, String> event) {
        Bundle bundle = new Bundle();

        for (String key : event.keySet()) {
            bundle.putString(key, event.get(key));
        }

        return bundle;
    }
}
