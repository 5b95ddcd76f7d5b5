/*
 * Exercises connect and disconnect from MainActivity through AFVpnService, with VpnServiceHost
 * supplying a signed-in service that already has consent, plus the main screen for a country.
 * startApp registers state, failure and download listeners, and their lists feed awaitState and
 * the asserts. CopyOnWriteArrayList lets those lists be appended to and read from different
 * threads at once. Tests that need the consent step give ShadowVpnService a non-null prepare
 * Intent, then answer it with answerConsent. startError calls startSession directly to check that
 * a second start is refused.
 */
package com.infusiblecoder.kingvpnapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.infusiblecoder.kingvpnapp.VpnServiceHost.answerConsent;
import static com.infusiblecoder.kingvpnapp.VpnServiceHost.mainScreen;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.connection.test.CarrierVpnSession;
import app.connection.test.VpnSdk;
import app.route.callback.ConnectionState;
import app.tunnel.hydra.TunnelController;
import app.vpn.callback.ConnectListener;
import app.vpn.callback.StateListener;
import vpn.exceptions.VpnException;
import vpn.exceptions.WrongStateException;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import com.infusiblecoder.kingvpnapp.BackendStandIn;
import com.infusiblecoder.kingvpnapp.VpnServiceHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Connect and disconnect from the main screen, through the real VPN service, against the backend stand-in. */
@RunWith(AppProcessRunner.class)
public class VpnConnectTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every state the listener reports, in order; awaitState reads the last entry, and the first
     * test compares a slice of it.
     */
    private final List<ConnectionState> states = new CopyOnWriteArrayList<>();
    private final List<VpnException> failures = new CopyOnWriteArrayList<>();
    /**
     * Only bytesIn from each download callback is kept; bytesOut is dropped.
     */
    private final List<Long> received = new CopyOnWriteArrayList<>();
    private AFVpnService service;

    @Before
    public void startApp() throws Exception {
        service = VpnServiceHost.signedInWithConsent(app);
        VpnSdk.addConnectionListener(new StateListener() {
            @Override
            public void onStateChanged(ConnectionState state) {
                states.add(state);
            }

            @Override
            public void onFailure(VpnException error) {
                failures.add(error);
            }
        });
        VpnSdk.addDownloadListener((bytesIn, bytesOut) -> received.add(bytesIn));
    }


    private void awaitState(ConnectionState state) throws Exception {
        // Both must agree: the service's state, and the last state the listener reported. A state
        // the service reaches before the listener reports it does not end the wait early. An empty
        // list never matches, so even waiting for IDLE needs at least one reported state.
        BackendStandIn.await(() -> service.getState() == state && !states.isEmpty() && states.get(states.size() - 1) == state);
    }

    private MainActivity connect(String country) throws Exception {
        MainActivity main = mainScreen(app, country);
        main.binding.content.connectButton.performClick();
        // connect returns only once CONNECTED is both the service state and the last reported
        // state.
        awaitState(ConnectionState.CONNECTED);
        return main;
    }

    private String connectedCountry() throws Exception {
        // The country of the running session is taken from the vl_code custom parameter of the
        // credentials the controller holds.
        return service.controller.credentials.customParams.getString("vl_code");
    }

    @Test
    public void connectWithConsentGoesThroughEachStateToConnected() throws Exception {
        // With a non-null prepare result, VpnService.prepare reports that consent is needed, so
        // the start stops in CONNECTING_PERMISSIONS until answerConsent.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        mainScreen(app, "de").binding.content.connectButton.performClick();
        answerConsent(app, Activity.RESULT_OK);
        awaitState(ConnectionState.CONNECTED);

        // Slicing from the first CONNECTING_PERMISSIONS ignores states reported before the click.
        // What follows must be exactly these four in order, so a repeated, extra or skipped state
        // fails.
        assertEquals(List.of(ConnectionState.CONNECTING_PERMISSIONS, ConnectionState.CONNECTING_CREDENTIALS,
                ConnectionState.CONNECTING_VPN, ConnectionState.CONNECTED), states.subList(states.indexOf(ConnectionState.CONNECTING_PERMISSIONS), states.size()));
        BackendStandIn.await(() -> "VPN Connected".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.await(VpnConnectTest::adShown);
        // Needs at least two download callbacks, with a positive bytesIn in the last one.
        BackendStandIn.await(() -> received.size() > 1 && received.get(received.size() - 1) > 0);
        assertEquals("de", connectedCountry());
        // Parsing config as a JSONObject first also fails the test if config is not a JSON object.
        assertTrue(new JSONObject(service.controller.credentials.config).toString().contains("127.0.4.1"));
    }

    private static boolean adShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // True only for the latest dialog, while it shows, if any TextView in its window contains
        // the ad unit text.
        return dialog != null && dialog.isShowing() && texts(dialog).contains("ad-unit-interstitial");
    }

    private static String texts(Dialog dialog) {
        StringBuilder all = new StringBuilder();
        // Starting from the decor view includes every TextView in the dialog's window, not just
        // its content.
        collect(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    /**
     * Depth-first in child order: each TextView's text is appended with a newline, and each
     * ViewGroup's children are visited in turn.
     */
    private static void collect(android.view.View view, StringBuilder all) {
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    @Test
    public void tapWhileConnectedDisconnects() throws Exception {
        MainActivity main = connect("de");
        // Captured while connected, so its running flag can still be checked after the disconnect.
        TunnelController tunnel = (TunnelController) service.protocol;

        // A second tap on the same button while CONNECTED is the disconnect.
        main.binding.content.connectButton.performClick();

        awaitState(ConnectionState.IDLE);
        BackendStandIn.await(() -> "VPN Disconnected".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tunnel.running);
    }

    @Test
    public void refusedConsentIsAConnectErrorAndIdle() throws Exception {
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        mainScreen(app, "de").binding.content.connectButton.performClick();

        answerConsent(app, Activity.RESULT_CANCELED);

        // startsWith accepts any detail after the "Error Connecting" prefix.
        BackendStandIn.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Error Connecting"));
        awaitState(ConnectionState.IDLE);
    }

    @Test
    public void countryWithoutServersIsAnErrorAndNeverConnects() throws Exception {
        // The test needs an error toast, then IDLE, with CONNECTED never reported and at least one
        // onFailure.
        mainScreen(app, "zz").binding.content.connectButton.performClick();

        BackendStandIn.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Error Connecting"));
        awaitState(ConnectionState.IDLE);
        assertFalse(states.contains(ConnectionState.CONNECTED));
        assertFalse(failures.isEmpty());
    }

    @Test
    public void anotherCountryWhileConnectedReconnectsThere() throws Exception {
        MainActivity main = connect("de");
        ShadowActivity.IntentForResult[] launched = new ShadowActivity.IntentForResult[1];
        main.binding.content.cardBottom.performClick();
        // The card click starts ChooseServerActivity for a result; the lambda stores that pending
        // launch, which the call consumes.
        BackendStandIn.await(() -> (launched[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        ChooseServerActivity list = Robolectric.buildActivity(ChooseServerActivity.class, launched[0].intent).setup().get();
        // Waits for adapter items and for laid-out rows, since findViewHolderForAdapterPosition
        // returns a holder only for a position that has a bound view.
        BackendStandIn.await(() -> !list.adapter.items.isEmpty() && list.binding.recycler.getChildCount() > 0);
        int france = 0;
        // Linear search for "fr"; if it is absent, get throws IndexOutOfBoundsException and the
        // test fails.
        while (!"fr".equals(list.adapter.items.get(france).getCountry())) {
            france++;
        }
        list.binding.recycler.findViewHolderForAdapterPosition(france).itemView.performClick();
        // Robolectric does not deliver the result by itself, so the list's result code and Intent
        // are passed back to the main screen here.
        shadowOf(main).receiveResult(launched[0].intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        // The main screen first shows "Reconnecting to VPN", and then the service must be
        // CONNECTED again with vl_code "fr".
        BackendStandIn.await(() -> "Reconnecting to VPN".equals(main.binding.content.statusText.getText().toString()));
        BackendStandIn.await(() -> service.getState() == ConnectionState.CONNECTED && "fr".equals(service.controller.credentials.customParams.getString("vl_code")));
        assertTrue(service.controller.credentials.config.contains("127.0.5.1"));
    }

    /**
     * Starts a session directly with the same reason, transport and country fields a UI start
     * uses. A success throws AssertionError; the method returns the error that onError received.
     */
    private VpnException startError(String country) throws Exception {
        SessionConfig.Builder builder = new SessionConfig.Builder();
        builder.reason = "m_ui";
        builder.transport = "hydra";
        builder.country(country);
        // One-element holder, so the listener can hand the error out of the callback.
        VpnException[] error = new VpnException[1];
        ((CarrierVpnSession) VpnSdk.getInstance().getConnection()).startSession(builder.build(), new ConnectListener() {
            @Override
            public void complete() {
                throw new AssertionError("started");
            }

            @Override
            public void onError(VpnException e) {
                error[0] = e;
            }
        });
        BackendStandIn.await(() -> error[0] != null);
        return error[0];
    }

    @Test
    public void startWhileConnectingOrConnectedIsRefused() throws Exception {
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        mainScreen(app, "de").binding.content.connectButton.performClick();
        // Consent is never answered here, so the service stays in CONNECTING_PERMISSIONS while the
        // second start is tried.
        awaitState(ConnectionState.CONNECTING_PERMISSIONS);

        assertTrue(startError("fr") instanceof WrongStateException);

        answerConsent(app, Activity.RESULT_OK);
        awaitState(ConnectionState.CONNECTED);
        // Still refused once connected, and the session keeps running on "de".
        assertTrue(startError("fr") instanceof WrongStateException);
        assertEquals("de", connectedCountry());
    }

    @Test
    public void stopWhileAskingConsentClosesTheDialogAndIsIdle() throws Exception {
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        mainScreen(app, "de").binding.content.connectButton.performClick();
        awaitState(ConnectionState.CONNECTING_PERMISSIONS);
        // Consumes the Intent started for the consent step, so that the getNextStartedActivity
        // call below returns the one started after the stop.
        shadowOf(app).getNextStartedActivity();

        boolean[] stopped = new boolean[1];
        ((CarrierVpnSession) VpnSdk.getInstance().getConnection()).stopSession("m_ui", new ConnectListener() {
            @Override
            public void complete() {
                stopped[0] = true;
            }

            @Override
            public void onError(VpnException error) {
                // Any stop error fails the test.
                throw new AssertionError(error);
            }
        });

        BackendStandIn.await(() -> stopped[0]);
        awaitState(ConnectionState.IDLE);
        Intent close = shadowOf(app).getNextStartedActivity();
        // The stop starts StartVPNServiceShadowActivity again, with EXTRA_STOP set to true.
        assertTrue(close.getBooleanExtra(StartVPNServiceShadowActivity.EXTRA_STOP, false));
        // Running that activity from the Intent ends the consent step, and the interrupted start
        // is then reported as an error toast.
        Robolectric.buildActivity(StartVPNServiceShadowActivity.class, close).setup();
        BackendStandIn.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Error Connecting"));
    }

    @Test
    public void transportErrorWhileConnectedStopsWithTheError() throws Exception {
        connect("de");

        ((TunnelController) service.protocol).onTunnelError(5, "tunnel lost");

        // After onTunnelError is called on the controller with code 5, the service must reach
        // IDLE. The last onFailure error must carry the same message.
        awaitState(ConnectionState.IDLE);
        BackendStandIn.await(() -> !failures.isEmpty() && "tunnel lost".equals(failures.get(failures.size() - 1).getMessage()));
    }
}
