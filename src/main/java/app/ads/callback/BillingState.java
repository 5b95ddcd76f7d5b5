/*
 * Static purchase state; AdManager skips interstitials once purchased is true.
 */
package app.ads.callback;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class BillingState {

    public static boolean purchased = false;
    public static List<SkuDetails> skuDetails = null;
}
