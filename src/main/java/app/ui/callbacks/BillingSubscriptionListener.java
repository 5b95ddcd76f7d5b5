/*
 * Reacts to the end of billing setup by asking for details of four subscription products and then
 * for the user's existing subscription purchases. The product ids come from string resources and
 * each must be non-empty. The details query runs asynchronously on the billing connection, so
 * SkuDetailsListener.INSTANCE receives the query result, or NOT_READY, or the connection result.
 * The purchase query at the end is sent whether or not the connection was ready, and its results
 * go to PurchaseQueryListener.
 */
package app.ui.callbacks;

import app.lib.billing.api.BillingConnection;
import app.lib.billing.api.BillingConnectionImpl;
import app.lib.billing.api.BillingResult;
import app.lib.billing.api.BillingResults;
import app.lib.billing.api.BillingSetupListener;
import app.lib.billing.api.SkuDetailsQueryTask;
import app.lib.billing.api.SkuDetailsTimeoutRunnable;
import app.lib.billing.api.SkuEntry;
import app.play.services.internal.billing.util.BillingLogger;

import android.text.TextUtils;
import android.widget.Toast;

import com.infusiblecoder.kingvpnapp.R;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;

import java.util.ArrayList;
import java.util.concurrent.Future;

public class BillingSubscriptionListener implements BillingSetupListener {

    public final MainActivity activity;

    public BillingSubscriptionListener(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onSetupFinished(BillingResult billingResult) {
        System.out.println("mypurchase 2 = ");
        if (this.activity.billingManager.isReady()) {
            ArrayList<String> secondList = new ArrayList<>();
            secondList.add(this.activity.getString(R.string.playstoresubscription_premium1month));
            secondList.add(this.activity.getString(R.string.playstoresubscription_premium3month));
            secondList.add(this.activity.getString(R.string.playstoresubscription_premium6months));
            secondList.add(this.activity.getString(R.string.playstoresubscription_premium12months));
            // A second list is built from the first, and the loop below reads only this copy.
            ArrayList<String> skuList = new ArrayList<>(secondList);
            BillingConnection billingManager = this.activity.billingManager;
            SkuDetailsListener listener = SkuDetailsListener.INSTANCE;
            // Query the subscription SKU details on the billing client
            BillingConnectionImpl client = (BillingConnectionImpl) billingManager;
            // When the client is not ready, the listener gets NOT_READY with a null list, and no
            // details query is sent.
            if (!client.isReady()) {
                listener.onSkuDetailsResponse(BillingResults.NOT_READY, null);
            } else if (TextUtils.isEmpty("subs")) {
                BillingLogger.warn("BillingClient",
                        "Please fix the input params. SKU type can't be empty.");
                listener.onSkuDetailsResponse(BillingResults.EMPTY_SKU_TYPE, null);
            } else {
                ArrayList<SkuEntry> skus = new ArrayList<>();
                for (String sku : skuList) {
                    // An empty product id throws IllegalArgumentException out of onSetupFinished,
                    // so neither the details query nor the purchase query at the end runs.
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    skus.add(new SkuEntry(sku));
                }
                // Along with the task, executeAsync gets the 30000L timeout value,
                // SkuDetailsTimeoutRunnable and the client's callback handler; if it returns null,
                // the listener receives the client's connection result with a null list.
                if ((Future) client.executeAsync(new SkuDetailsQueryTask(client, "subs", skus, listener), 30000L,
                        new SkuDetailsTimeoutRunnable(listener), client.getCallbackHandler()) == null) {
                    listener.onSkuDetailsResponse(client.getConnectionResult(), null);
                }
            }
        } else {
            Toast.makeText(this.activity, "Billing Client not ready", Toast.LENGTH_SHORT).show();
        }
        this.activity.billingManager.queryPurchasesAsync("subs", new PurchaseQueryListener(this));
    }

    /**
     * Disconnection is ignored here: nothing reconnects and no state is cleared.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
