// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves,
// under the other name the app's billing listeners use for it: the result of a billing call.
// It is com.android.billingclient.api.BillingResult, which extends it.
package app.lib.billing.api;

public abstract class BillingResult {
}
