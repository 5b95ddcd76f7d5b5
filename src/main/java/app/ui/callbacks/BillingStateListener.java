/*
 * Receives billing connection events for the subscription screen. When setup finishes, it hides
 * the loading view, shows the content and hides the loader. It then asks the billing client for
 * existing subscription purchases, and a PurchaseQueryListener holding this listener receives the
 * answer. A dropped billing connection only raises a short toast.
 */
package app.ui.callbacks;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.infusiblecoder.kingvpnapp.activity.SubscriptionActivity;

public class BillingStateListener implements BillingClientStateListener {

    public final SubscriptionActivity activity;

    public BillingStateListener(SubscriptionActivity subscriptionActivity) {
        activity = subscriptionActivity;
    }
    @Override
    public void onBillingServiceDisconnected() {
        Toast.makeText(activity, "You are disconnected from Billing Service", Toast.LENGTH_SHORT).show();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onBillingSetupFinished(BillingResult billingResult) {
        System.out.println("mypurchase 2 = ");
        activity.binding.loadingView.setVisibility(View.GONE);
        activity.binding.contentView.setVisibility(View.VISIBLE);
        activity.loader.progress.hide();
        // "subs" is the billing subscription product type, so one-time purchases are not part of
        // this query.
        activity.billingClient.queryPurchasesAsync("subs", new PurchaseQueryListener(this));
    }

}
