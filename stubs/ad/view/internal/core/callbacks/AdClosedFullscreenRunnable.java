// Stand-in for the ad SDK's full-screen-closed notice (the SDK is not rebuilt here).
package ad.view.internal.core.callbacks;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

/**
 * Tells the listener that the ad of the view closed its full screen.
 */
public class AdClosedFullscreenRunnable implements Runnable {
    private final AppLovinAdViewEventListener listener;
    private final AppLovinAd ad;
    private final AppLovinAdView adView;

    public AdClosedFullscreenRunnable(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView adView) {
        this.listener = listener;
        this.ad = ad;
        this.adView = adView;
    }

    @Override
    public void run() {
        listener.adClosedFullscreen(ad, adView);
    }
}
