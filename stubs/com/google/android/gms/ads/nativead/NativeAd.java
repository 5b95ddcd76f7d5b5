// Stand-in for play-services-ads (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads.nativead;

/**
 * A loaded native ad; its headline names the ad unit it came from.
 */
public class NativeAd {
    private final String headline;

    public NativeAd(String adUnitId) {
        this.headline = "Ad " + adUnitId;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
