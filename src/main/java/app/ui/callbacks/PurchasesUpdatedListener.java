/*
 * Forwards each purchase in a purchase update to the main activity's handlePurchase, one at a time
 * in list order. The BillingResult is not inspected, so a null list is the only case that skips
 * handling.
 */
package app.ui.callbacks;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.Purchase;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PurchasesUpdatedListener implements com.android.billingclient.api.PurchasesUpdatedListener {
    public final MainActivity activity;

    public PurchasesUpdatedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Each element must be a Purchase, since the raw list is cast item by item.
                mainActivity.handlePurchase((Purchase) it.next());
            }
        }
    }
}
