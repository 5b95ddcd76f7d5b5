/*
 * Drives the real VPN service through the main screen's connect button and checks the analytics
 * events it reports. Set-up signs in, binds the service and waits for its config. It then swaps in
 * a notifier with its own reporting config and sets an SDK setting naming Tracker as the tracker
 * delegate. Finally it waits until the analytics host holds a Tracker. Tracker's static list
 * gathers the events, and each test polls it through event() until the named event appears.
 */
package com.infusiblecoder.kingvpnapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import app.connection.test.AnalyticsHost;
import app.connection.test.ConfigBuilderImpl;
import app.connection.test.SdkSession;
import app.connection.test.deps.DependencyRegistry;
import app.route.callback.ConnectionState;
import app.sdk.vpn.notification.VpnNotifier;
import app.vpn.report.EventSender;
import app.vpn.report.ReportingConfig;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import com.infusiblecoder.kingvpnapp.BackendStandIn;
import com.infusiblecoder.kingvpnapp.VpnServiceHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The connection reports of the VPN service, as the tracker delegate the SDK config names gets them. */
@RunWith(AppProcessRunner.class)
public class ConnectionReportTest {
    /** The test's tracker delegate: keeps every event it is given. */
    public static class Tracker implements EventSender.EventListener {
        /**
         * Static because the SDK builds the delegate from its class name, so the test reaches the
         * events only through the class. The copy-on-write list lets event() iterate while new
         * events are added.
         */
        static final List<Pair<String, Bundle>> events = new CopyOnWriteArrayList<>();

        @Override
        public void onEvent(String event, Bundle params) {
            events.add(Pair.create(event, params));
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private AFVpnService service;
    private SdkSession store;

    @Before
    public void startApp() throws Exception {
        // Cleared first because the static list outlives each test.
        Tracker.events.clear();
        service = VpnServiceHost.signedInWithConsent(app);
        // Start details a moment after the start, not half a minute.
        BackendStandIn.await(() -> service.configReady.getTask().isCompleted());
        // Built from the service's own executor and probe factory, so only the reporting config
        // differs from what the service had.
        service.controller.vpnController.notifier = new VpnNotifier(service, service.controller.executor,
                service.probeFactory.create(service, service), new ReportingConfig(100, 300, 5000));
        store = DependencyRegistry.getInstance().get(SdkSession.class, null);
        // The delegate is named in JSON by class name; the following await waits until the change
        // has reached EventSender's analytics host.
        setting("sdk:config:extra:internal:config:tracker:delegate", "{\"type\":\"" + Tracker.class.getName() + "\"}");
        BackendStandIn.await(() -> ((AnalyticsHost) EventSender.INSTANCE.listener).delegate instanceof Tracker);
    }

    private void setting(String key, Object value) {
        // Writes straight into the SDK session's preference section. Long values go through
        // putLong and any other value is cast to String, so other types fail with a
        // ClassCastException.
        ConfigBuilderImpl.EditorImpl editor = (ConfigBuilderImpl.EditorImpl) store.prefs.getSection();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
        // Tells the session's listeners that the section changed, which is what makes the SDK read
        // the new value.
        store.notifyChanged();
    }

    private Bundle event(String name) throws Exception {
        Bundle[] found = new Bundle[1];
        // Each poll scans the whole list and keeps the last match, so with repeated events the
        // latest one is returned; if none comes, await fails after 20 seconds.
        BackendStandIn.await(() -> {
            for (Pair<String, Bundle> event : Tracker.events) {
                if (event.first.equals(name)) {
                    found[0] = event.second;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private MainActivity connect(String country) throws Exception {
        MainActivity main = VpnServiceHost.mainScreen(app, country);
        main.binding.content.connectButton.performClick();
        return main;
    }

    @Test
    public void connectReportsTheStartThenItsDetails() throws Exception {
        connect("de");

        Bundle start = event("connection_start");
        assertEquals("127.0.4.1", start.getString("server"));
        assertEquals("de", start.getString("region"));
        assertEquals("hydra", start.getString("protocol"));
        Bundle details = event("connection_start_detailed");
        assertTrue(Long.parseLong(details.getString("duration")) > 0);
    }

    @Test
    public void disconnectReportsTheEndWithDurationTrafficAndReason() throws Exception {
        MainActivity main = connect("de");
        event("connection_start");
        // Waits for received traffic so that the end event's traffic JSON has bytes_in above zero.
        BackendStandIn.await(() -> service.sessionState.traffic.received > 0);

        // The second tap on the connect button is the disconnect whose end event is checked.
        main.binding.content.connectButton.performClick();

        Bundle end = event("connection_end");
        assertEquals("m_ui", end.getString("reason"));
        assertTrue(Long.parseLong(end.getString("duration")) > 0);
        assertTrue(new JSONObject(end.getString("traffic")).getLong("bytes_in") > 0);
    }

    @Test
    public void failedConnectReportsTheEndWithTheError() throws Exception {
        connect("zz");

        Bundle end = event("connection_end");
        // The backend's answer: no servers in that country.
        assertEquals("PartnerApiException", end.getString("error"));
    }

    @Test
    public void analyticsOffReportsNothing() throws Exception {
        // Setting 0L through putLong turns analytics off. The sleeps after connect and disconnect
        // give late events time to arrive before the list is checked to be empty.
        setting("sdk:config:extra:analytics", 0L);
        MainActivity main = connect("de");
        BackendStandIn.await(() -> service.getState() == ConnectionState.CONNECTED);
        Thread.sleep(500);
        main.binding.content.connectButton.performClick();
        BackendStandIn.await(() -> service.getState() == ConnectionState.IDLE);
        Thread.sleep(500);

        assertEquals(List.of(), Tracker.events);
    }
}
