// Stand-in for play-services-ads (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdView;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * A loaded app-open ad: show() puts a plain full-screen ad over the activity until it is tapped,
 * and tells its FullScreenContentCallback that it showed and, once tapped, that it was closed.
 */
public class AppOpenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Any non-empty id loads here; the SDK fetches over the network and may fail.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        FullScreenAdView.load(adUnitId, callback, AppOpenAd::new);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback shownTo = callback;
        FullScreenAdView.show(activity, adUnitId, shownTo == null ? null : dialog -> shownTo.onAdDismissedFullScreenContent());
        if (shownTo != null) {
            shownTo.onAdShowedFullScreenContent();
        }
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
