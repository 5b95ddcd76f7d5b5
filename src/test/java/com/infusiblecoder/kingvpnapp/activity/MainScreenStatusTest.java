package com.infusiblecoder.kingvpnapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.PictureDrawable;

import app.route.callback.ConnectionState;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import com.infusiblecoder.kingvpnapp.BackendStandIn;
import com.infusiblecoder.kingvpnapp.R;
import com.infusiblecoder.kingvpnapp.VpnServiceHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen's return and the texts of its connect control, through the real VPN service. */
@RunWith(AppProcessRunner.class)
public class MainScreenStatusTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AFVpnService service;

    @Before
    public void startApp() throws Exception {
        service = VpnServiceHost.signedInWithConsent(app);
    }

    @Test
    public void returnRedrawsTheCountryOrTheBestServer() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();

        // A country kept in the screen's fields only.
        main.countryName = "Germany";
        main.countryCode = "de";
        main.binding.content.connectButton.performClick();
        // Connected first, so there is connection info for the return to load.
        BackendStandIn.await(() -> service.getState() == ConnectionState.CONNECTED);
        // The screen shows again: the loaded connection info redraws the label and the flag.
        screen.pause().resume();
        BackendStandIn.await(() -> "Germany".equals(main.binding.content.countryText.getText().toString())
                && main.binding.content.flagImage.getDrawable() instanceof PictureDrawable);

        // None, and disconnected: the next return shows the best server.
        main.countryName = "";
        main.countryCode = "";
        // A second tap disconnects.
        main.binding.content.connectButton.performClick();
        BackendStandIn.await(() -> service.getState() == ConnectionState.IDLE);
        screen.pause().resume();
        BackendStandIn.await(() -> "Best Server".equals(main.binding.content.countryText.getText().toString()));
        // The earth drawable is the best server's image.
        assertEquals(R.drawable.earth, shadowOf(main.binding.content.flagImage.getDrawable()).getCreatedFromResId());
    }
}
