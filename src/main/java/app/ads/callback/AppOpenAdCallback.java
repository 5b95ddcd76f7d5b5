/*
 * Full-screen callback for app-open ads that keeps AppOpenManager's static isShowingAd flag in
 * step with the ad on screen, and on dismissal clears the stored ad and asks the manager to load
 * another.
 */
package app.ads.callback;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.infusiblecoder.kingvpnapp.utils.AppOpenManager;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show changes neither the flag nor the stored ad; it only logs the reason.
        Log.d("AppOpenManager", "Ad show failed "+adError.getMessage());
    }

    @Override
    public void onAdShowedFullScreenContent() {

        AppOpenManager.isShowingAd = true;
    }
}
