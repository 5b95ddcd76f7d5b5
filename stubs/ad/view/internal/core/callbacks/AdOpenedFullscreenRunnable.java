// Stand-in for the ad SDK's full-screen-opened notice (the SDK is not rebuilt here).
package ad.view.internal.core.callbacks;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

/**
 * Tells the listener that the ad of the view opened full screen.
 */
public class AdOpenedFullscreenRunnable implements Runnable {
    private final AppLovinAdViewEventListener listener;
    private final AppLovinAd ad;
    private final AppLovinAdView adView;

    public AdOpenedFullscreenRunnable(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView adView) {
        this.listener = listener;
        this.ad = ad;
        this.adView = adView;
    }

    @Override
    public void run() {
        listener.adOpenedFullscreen(ad, adView);
    }
}
