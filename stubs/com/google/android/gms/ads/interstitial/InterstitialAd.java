// Stand-in for play-services-ads (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdView;

/**
 * A loaded interstitial: show() puts a plain full-screen ad over the activity until it is tapped.
 */
public class InterstitialAd {
    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Any non-empty id loads here, unlike the SDK.
        FullScreenAdView.load(adUnitId, callback, InterstitialAd::new);
    }

    public void show(Activity activity) {
        FullScreenAdView.show(activity, adUnitId, null);
    }
}
