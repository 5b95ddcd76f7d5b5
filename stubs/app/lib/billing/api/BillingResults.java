// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves,
// under the other name the app's billing listeners use for it: the library's fixed results.
package app.lib.billing.api;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;

public final class BillingResults {
    /** The client is not connected. */
    public static final BillingResult NOT_READY = new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
    /** A query named no product type. */
    public static final BillingResult EMPTY_SKU_TYPE = new BillingResult(BillingResponseCode.DEVELOPER_ERROR);
    /** A query got no answer in time. */
    public static final BillingResult SERVICE_TIMEOUT = new BillingResult(BillingResponseCode.SERVICE_TIMEOUT);

    private BillingResults() {
    }
}
