// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves,
// under the other name the app's billing listeners use for it: the connection state listener,
// with onSetupFinished the name for onBillingSetupFinished.
package app.lib.billing.api;

import com.android.billingclient.api.BillingClientStateListener;

public interface BillingSetupListener extends BillingClientStateListener {

    void onSetupFinished(BillingResult billingResult);

    @Override
    default void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        onSetupFinished(billingResult);
    }
}
