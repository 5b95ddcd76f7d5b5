// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
// It answers "unpaid": no purchase exists unless a test adds one, and launching a purchase buys nothing.
// The app's listeners also know it as app.lib.billing.api.BillingResult, which it extends.
package com.android.billingclient.api;

/**
 * No debug message, unlike the library's.
 */
public final class BillingResult extends app.lib.billing.api.BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
