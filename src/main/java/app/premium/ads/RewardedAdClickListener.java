/*
 * Handles the dialog's video button: it closes the dialog, rereads the stored status into
 * AdManager, and shows the loaded rewarded ad with a RewardEarnedListener that selects the row
 * once the reward is earned.
 */
package app.premium.ads;

import app.ads.callback.BillingState;
import app.ads.callback.AdManager;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedAdClickListener implements View.OnClickListener {
    public final PremiumListAdapter adapter;
    public final Dialog dialog;
    public final int position;

    public RewardedAdClickListener(PremiumListAdapter adapter, Dialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PremiumListAdapter adapter = this.adapter;
        Dialog dialog = this.dialog;
        int position = this.position;
        dialog.dismiss();
        // The adapter's context must be an Activity, because RewardedAd.show needs one.
        Activity activity = (Activity) adapter.context;
        RewardEarnedListener rewardListener = new RewardEarnedListener(adapter, position);
        try {
            // The status is read fresh here rather than taken from adapter.inAppStatus, so a
            // change made after the adapter was built is seen; it is also copied to
            // AdManager.inAppAds.
            String inAppAds = activity.getSharedPreferences("whatsapp_pref", 0).getString("inappads", "nnn");
            AdManager.inAppAds = inAppAds;
            // The item is unlocked by the reward listener once the rewarded ad has been watched
            if (inAppAds != null && inAppAds.equals("nnn") && !BillingState.purchased) {
                RewardedAd ad = AdManager.rewardedAd;
                if (ad != null) {
                    ad.show(activity, rewardListener);
                } else {
                    Log.d("AdsManager", "The rewarded ad wasn't ready yet.");
                }
            }
        } catch (Exception e) {}
    }
}
