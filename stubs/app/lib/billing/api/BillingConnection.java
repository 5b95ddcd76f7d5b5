// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves,
// under the other name the app's billing listeners use for it: the billing client.
// com.android.billingclient.api.BillingClient is one.
package app.lib.billing.api;

public interface BillingConnection {
}
