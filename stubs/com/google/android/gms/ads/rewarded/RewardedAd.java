// Stand-in for play-services-ads (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A loaded rewarded ad: show() puts a plain full-screen ad over the activity, and closing it
 * earns the reward.
 */
public class RewardedAd {
    private final String adUnitId;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        FullScreenAdView.load(adUnitId, callback, RewardedAd::new);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Here closing earns the reward; the SDK requires watching.
        FullScreenAdView.show(activity, adUnitId, dialog -> listener.onUserEarnedReward(new RewardItem() { }));
    }
}
