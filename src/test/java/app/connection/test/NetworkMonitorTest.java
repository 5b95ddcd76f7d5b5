/*
 * Wires a NetworkMonitor to a fresh SdkEventBus, with inline executors, then calls onAvailable
 * twice on every network callback registered with the Robolectric ConnectivityManager shadow. This
 * bus must receive exactly one object, a NetworkChangeEvent, even though the same network was
 * reported twice.
 */
package app.connection.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import app.net.monitor.NetworkChangeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** A network change from the system reaches the SDK's bus once, through the core's monitor. */
@RunWith(AppProcessRunner.class)
public class NetworkMonitorTest {

    @Test
    public void systemCallbackPostsEachChangeOnce() {
        Context context = RuntimeEnvironment.getApplication();
        SdkEventBus bus = new SdkEventBus();
        List<Object> posted = new ArrayList<>();
        // Records every object posted to this bus, whatever its type, so any extra post shows up
        // in the count.
        bus.addListener(posted::add);
        NetworkInfoProvider provider = new NetworkInfoProvider(context);
        SdkSession session = new SdkSession(Runnable::run, new ConfigBuilderImpl(context), bus);
        ConnectionProbe probe = new ConnectionProbe(new DateTimeProvider(), provider, bus, session, Runnable::run);
        // Kept only for the registration its constructor makes; the instance itself is not used
        // again.
        new NetworkMonitor(context, probe, bus, session, provider, Runnable::run);

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // the SDK started by the app process has its own monitors registered too
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(cm).getNetworkCallbacks()) {
            // The second call with the same active network must not post a second event.
            callback.onAvailable(cm.getActiveNetwork());
            callback.onAvailable(cm.getActiveNetwork());
        }

        assertEquals(1, posted.size());
        assertTrue(posted.get(0) instanceof NetworkChangeEvent);
    }
}
