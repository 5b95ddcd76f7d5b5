// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
// It answers "unpaid": no purchase exists unless a test adds one, and launching a purchase buys nothing.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A billing client with no store behind it. Every answer arrives on the main thread, as the
 * library's do. Until startConnection() it is not ready, and queries answer SERVICE_DISCONNECTED.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
    }

    /** The purchases the user owns: none, unless a test adds one with addTestPurchase. */
    private static final List<Purchase> OWNED = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Stand-in only, for tests: makes the user own this purchase from now on. */
    public static synchronized void addTestPurchase(Purchase purchase) {
        OWNED.add(purchase);
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        final BillingResult result = ready ? new BillingResult(BillingResponseCode.OK)
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        final List<Purchase> owned;
        synchronized (BillingClient.class) {
            owned = ready ? new ArrayList<>(OWNED) : Collections.emptyList();
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, owned));
    }

    /**
     * No store here knows any product, so no details come back.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        final BillingResult result = ready ? new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE)
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        mainHandler.post(() -> listener.onSkuDetailsResponse(result, null));
    }

    /**
     * Nothing can be bought here: the flow reports BILLING_UNAVAILABLE and no purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
        return result;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
