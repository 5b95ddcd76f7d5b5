/*
 * Checks that EventReporter passes an event from EventSender to its delegate while analytics are
 * on, and drops it once the "sdk:config:extra:analytics" preference is written as 0. The reporter
 * replaces EventSender's process-wide listener only for the test, and the previous listener is
 * restored in finally so later tests in the same process keep it.
 */
package app.connection.test;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import app.vpn.report.EventSender;
import app.vpn.report.NamedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A report event reaches the tracker delegate while analytics are on, and not once they are off. */
@RunWith(AppProcessRunner.class)
public class EventReporterTest {

    @Test
    public void eventsReachTheTrackerOnlyWhileAnalyticsAreOn() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigBuilderImpl prefs = new ConfigBuilderImpl(context);
        // Runnable::run makes the session run submitted work on the calling thread, so nothing is
        // left pending between the two sends.
        SdkSession session = new SdkSession(Runnable::run, prefs, new SdkEventBus());
        EventReporter reporter = new EventReporter(context, session, session.bus, null);
        List<String> tracked = new ArrayList<>();
        // Records only event names; the params are ignored.
        reporter.delegate = (event, params) -> tracked.add(event);
        EventSender.EventListener previous = EventSender.INSTANCE.listener;
        EventSender.INSTANCE.listener = reporter;
        // An anonymous NamedEvent that supplies an empty Bundle, enough for send to reach the
        // listener.
        NamedEvent event = new NamedEvent("connection_start") {
            @Override
            public Bundle toBundle() {
                return new Bundle();
            }
        };

        try {
            EventSender.INSTANCE.send(event);
            // Turning analytics off between the two sends is why exactly one event is expected
            // below.
            prefs.getSection().putLong("sdk:config:extra:analytics", 0).apply();
            EventSender.INSTANCE.send(event);
        } finally {
            EventSender.INSTANCE.listener = previous;
        }

        assertEquals(1, tracked.size());
        assertEquals("connection_start", tracked.get(0));
    }
}
