/*
 * Checks the notification the VPN service posts for each state, using titles and texts stored
 * beforehand as a NotificationConfig through NotificationConfigWriter. Robolectric binds real
 * services only for this class: the property is set in @BeforeClass and cleared in @AfterClass.
 * Each test signs in, binds the service through VpnServiceHost, stores a config and taps connect
 * on the main screen. It then compares the last posted notification as "title: text", or "none"
 * when nothing is posted.
 */
package com.infusiblecoder.kingvpnapp.activity;

import static com.infusiblecoder.kingvpnapp.VpnServiceHost.answerConsent;
import static com.infusiblecoder.kingvpnapp.VpnServiceHost.mainScreen;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import app.connection.test.NotificationConfigWriter;
import app.connection.test.UnifiedSdkCore;
import app.route.callback.ConnectionState;

import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import com.infusiblecoder.kingvpnapp.BackendStandIn;
import com.infusiblecoder.kingvpnapp.VpnServiceHost;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.util.List;

/** The notification that shows the VPN state, with the texts of the stored notification config. */
@RunWith(AppProcessRunner.class)
public class VpnNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AFVpnService service;

    /**
     * Robolectric binds the notification service as Android does (the app binds it as it starts,
     * before a test could stand in for the host).
     */
    @BeforeClass
    public static void bindRealServices() {
        // Set before any test in this class builds the application, since Robolectric reads it
        // while the property is set.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void bindNoRealServices() {
        // Cleared, so later test classes in the same JVM run without real service binding.
        System.clearProperty("robolectric.bindRealServices");
    }

    @Before
    public void startApp() throws Exception {
        BackendStandIn.ensureRunning(app);
        BackendStandIn.signIn();
        service = VpnServiceHost.bind(app);
    }

    private static void store(NotificationConfig config) {
        // The writer runs directly with call() on the test thread and writes the config into the
        // core's settings.
        new NotificationConfigWriter(UnifiedSdkCore.getInstance().settings, config).call();
    }

    /** The title and text of the notification shown, or "none". */
    private String shown() {
        // Only the last notification of the shadow's list is read; an empty list gives "none", so
        // awaitShown("none") passes once the notification is gone.
        List<Notification> all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        if (all.isEmpty()) {
            return "none";
        }
        Notification last = all.get(all.size() - 1);
        // A missing title or text concatenates as "null". For example, title "On" with text "safe
        // in de" gives "On: safe in de".
        return last.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + last.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    private void awaitShown(String expected) throws Exception {
        // Exact match, so a notification with extra text never satisfies the wait.
        BackendStandIn.await(() -> expected.equals(shown()));
    }

    @Test
    public void showsConnectingThenConnectedAndGoesWhenTheVpnStops() throws Exception {
        // Only the connecting and connected texts are configured.
        store(NotificationConfig.newBuilder().inConnecting("Wait", "connecting to de").inConnected("On", "safe in de").build());
        // The consent the start asks for holds the VPN in connecting.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        MainActivity main = mainScreen(app, "de");
        main.binding.content.connectButton.performClick();

        // The consent is still unanswered, so this is the notification for the connecting state.
        awaitShown("Wait: connecting to de");

        answerConsent(app, Activity.RESULT_OK);
        awaitShown("On: safe in de");

        main.binding.content.connectButton.performClick();
        // The second tap disconnects; once the service is IDLE, the notification must be removed.
        BackendStandIn.await(() -> service.getState() == ConnectionState.IDLE);
        awaitShown("none");
    }

    @Test
    public void aDisabledConfigShowsNone() throws Exception {
        // A null prepare result means no consent step, so the connect goes through without
        // answerConsent.
        ShadowVpnService.setPrepareResult(null);
        store(NotificationConfig.newBuilder().inConnected("On", "safe in de").build());
        mainScreen(app, "de").binding.content.connectButton.performClick();
        awaitShown("On: safe in de");

        // Stored while connected: the disabled version of the same config must remove the posted
        // notification.
        store(NotificationConfig.newBuilder().inConnected("On", "safe in de").disabled().build());

        awaitShown("none");
    }
}
