// Stand-in for play-services-ads (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

/**
 * Told on the main thread whether an ad loaded.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
