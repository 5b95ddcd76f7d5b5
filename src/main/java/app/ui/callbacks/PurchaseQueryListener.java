/*
 * Answers a billing purchases query for one of two owners chosen by the constructor: with a
 * subscription listener each purchase goes to its activity's handlePurchase, and with a state
 * listener its activity is marked premium.
 */
package app.ui.callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;

import java.util.List;

/**
 * Receives the user's existing subscriptions: each one owned makes the app premium.
 */
public final class PurchaseQueryListener implements PurchasesResponseListener {

    /**
     * Exactly one of these two fields is non-null, set by whichever constructor ran.
     */
    public final BillingSubscriptionListener subscriptionListener;
    public final BillingStateListener stateListener;

    public PurchaseQueryListener(BillingSubscriptionListener billingSubscriptionListener) {
        this.subscriptionListener = billingSubscriptionListener;
        this.stateListener = null;
    }

    public PurchaseQueryListener(BillingStateListener billingStateListener) {
        this.subscriptionListener = null;
        this.stateListener = billingStateListener;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // An empty list does nothing and leaves the premium state as it was, and the billing
        // result is not read.
        for (Purchase purchase : purchases) {
            if (subscriptionListener != null) {
                subscriptionListener.activity.handlePurchase(purchase);
            } else {
                // This runs once per purchase, so two purchases mark premium twice.
                MainActivity.markPremium(stateListener.activity);
            }
        }
    }
}
