package com.infusiblecoder.kingvpnapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.callback.BillingState;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import com.infusiblecoder.kingvpnapp.BackendStandIn;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The app-open ad, against the ads stand-in (which loads a plain ad for the app's ad unit). */
@RunWith(AppProcessRunner.class)
public class AppOpenManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        BackendStandIn.ensureRunning(context);
    }

    @After
    public void ownNothing() {
        // BillingState.purchased is static, so purchases and the flag are reset after each test to
        // keep premium from carrying into the next.
        BillingClient.clearTestPurchases();
        BillingState.purchased = false;
    }

    /** The app-open ads shown so far. */
    private static List<Dialog> appOpenAds() {
        List<Dialog> ads = new ArrayList<>();
        // getShownDialogs keeps every dialog shown so far, closed ones included, so the count only
        // grows.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ViewGroup content = dialog.findViewById(android.R.id.content);
            if (content.getChildAt(0) instanceof TextView
                    && ((TextView) content.getChildAt(0)).getText().toString().equals("Ad\nad-unit-app-open")) {
                ads.add(dialog);
            }
        }
        return ads;
    }

    /**
     * The app goes to the background (its screen stops) and comes back to the foreground (its main
     * screen starts again); Robolectric stops an activity once only, so the return is a new one.
     */
    private static ActivityController<MainActivity> leaveAndComeBack(ActivityController<MainActivity> main) {
        main.pause().stop();
        // Runs what the stop posted to the main looper before the new screen starts.
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void foregroundShowsTheLoadedAdOnceAndClosingItLoadsTheNext() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        // The ad the app's start asked for has loaded: the app's return to the foreground shows it.
        main = leaveAndComeBack(main);
        assertEquals(1, appOpenAds().size());
        Dialog ad = appOpenAds().get(0);
        assertTrue(ad.isShowing());

        // While it shows, another return shows no second one.
        main = leaveAndComeBack(main);
        assertEquals(1, appOpenAds().size());

        // Closed by a tap, it is followed by the next ad, which the next return shows.
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Lets the close and the load of the next ad run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());
        main = leaveAndComeBack(main);
        // Two, because the closed first ad is still among the shown dialogs.
        assertEquals(2, appOpenAds().size());
        assertTrue(appOpenAds().get(1).isShowing());
    }

    @Test
    public void premiumUserGetsNoAd() throws Exception {
        BillingClient.addTestPurchase(new Purchase("{\"productId\":\"premium_1month\"}", "test"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the purchase has been seen; a return before that could show an ad.
        BackendStandIn.await(() -> BillingState.purchased);

        main = leaveAndComeBack(main);
        assertTrue(appOpenAds().isEmpty());
    }
}
