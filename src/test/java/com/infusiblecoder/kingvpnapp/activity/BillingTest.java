package com.infusiblecoder.kingvpnapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.ads.callback.BillingState;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import com.infusiblecoder.kingvpnapp.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The main screen's billing set-up, against the unpaid billing stand-in. */
@RunWith(AppProcessRunner.class)
public class BillingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        BackendStandIn.ensureRunning(context);
        // Null means the product query has not answered yet, so the await in each test waits for
        // this start's query and not a result left by an earlier test.
        BillingState.skuDetails = null;
    }

    @After
    public void ownNothing() {
        BillingClient.clearTestPurchases();
        // Static, so without this reset a purchase seen here would make the next test start
        // premium.
        BillingState.purchased = false;
    }

    private String inAppAds() {
        // "nnn" is both the default for a missing key and the value an unpaid start must leave.
        return context.getSharedPreferences("whatsapp_pref", 0).getString("inappads", "nnn");
    }

    @Test
    public void unpaidStartKeepsTheAds() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();

        // The product query has answered (the store sells nothing), after the purchase query.
        BackendStandIn.await(() -> BillingState.skuDetails != null);
        assertTrue(BillingState.skuDetails.isEmpty());
        assertFalse(BillingState.purchased);
        assertEquals("nnn", inAppAds());
    }

    @Test
    public void ownedSubscriptionMakesTheStartPremium() throws Exception {
        BillingClient.addTestPurchase(new Purchase("{\"productId\":\"premium_1month\"}", "test"));
        Robolectric.buildActivity(MainActivity.class).setup();

        BackendStandIn.await(() -> BillingState.purchased);
        // Only checks that the value moved away from the unpaid default.
        assertNotEquals("nnn", inAppAds());
    }
}
