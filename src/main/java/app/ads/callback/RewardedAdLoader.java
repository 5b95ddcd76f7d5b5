/*
 * Load callback for rewarded ads that keeps the loaded ad in AdManager's static field, or clears
 * it on failure, logging each outcome.
 */
package app.ads.callback;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdLoader extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            // A newer load replaces any ad stored earlier.
            AdManager.rewardedAd = rewardedAd;

            Log.d("AdsManager", "Ad was loaded.");

        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.d("AdsManager", loadAdError.getMessage());
            AdManager.rewardedAd = null;
        }
    }
