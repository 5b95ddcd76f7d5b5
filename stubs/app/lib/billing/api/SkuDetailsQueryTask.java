// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves,
// under the other name the app's billing listeners use for it: the product-details query that the
// client runs with executeAsync. It answers "unpaid": the store behind it sells nothing.
package app.lib.billing.api;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDetailsQueryTask implements Callable<Void> {
    private final BillingConnectionImpl client;
    private final SkuDetailsResponseListener listener;

    public SkuDetailsQueryTask(BillingConnectionImpl client, String skuType, List<SkuEntry> skus,
            SkuDetailsResponseListener listener) {
        // skuType and skus are dropped here; the Play Billing library sends them to the Play Store
        // with the query.
        this.client = client;
        this.listener = listener;
    }

    /**
     * No store here knows any product of any type, so the details found are an empty list. The
     * answer is delivered on the client's callback handler.
     */
    @Override
    public Void call() {
        final BillingResult result = client.getConnectionResult();
        final List<SkuDetails> details = new ArrayList<>();
        client.getCallbackHandler().post(() -> listener.onSkuDetailsResponse(result, details));
        return null;
    }
}
