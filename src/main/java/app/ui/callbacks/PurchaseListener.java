/*
 * Stateless singleton that stores the product details list from a billing query into the shared
 * BillingState.skuDetails field.
 */
package app.ui.callbacks;

import com.android.billingclient.api.BillingResult;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;

import java.util.List;

import app.ads.callback.BillingState;

public final class PurchaseListener implements SkuDetailsListener {

    public static final PurchaseListener instance = new PurchaseListener();

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        String tag = MainActivity.TAG;
        System.out.println("mypurchase 1 = ");
        try {
            // The list is stored before get(0) is called, so an empty list is still saved, and the
            // exception from the log line is ignored.
            BillingState.skuDetails = list;
            System.out.println("mypurchase 0 = " + list.get(0));
        } catch (Exception e) {
        }
    }

}
