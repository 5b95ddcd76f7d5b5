// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves,
// under the other name the app's billing listeners use for it: what a product-details query that
// got no answer in time reports.
package app.lib.billing.api;

import com.android.billingclient.api.SkuDetailsResponseListener;

public final class SkuDetailsTimeoutRunnable implements Runnable {
    private final SkuDetailsResponseListener listener;

    public SkuDetailsTimeoutRunnable(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.SERVICE_TIMEOUT, null);
    }
}
