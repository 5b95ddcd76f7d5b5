/*
 * Handles a received ad for an AdViewController: it first draws any deferred render, then passes
 * the ad to the load listener, logging listener failures instead of throwing.
 */
package ad.view.internal;

import ad.view.internal.core.Cache;

import com.applovin.sdk.AppLovinAd;

/**
 * Renders the pending ad if one is waiting, then notifies the ad load listener.
 */
public class AdReceivedRunnable implements Runnable
{
    public final AdViewController adView;
    public final AppLovinAd ad;
    @Override
    public void run() {
        // The atomic true-to-false swap makes a deferred render happen at most once, and it draws
        // the controller's current ad, not necessarily this one.
        if (this.adView.renderPending.compareAndSet(true, false)) {
            this.adView.renderAd(this.adView.currentAd);
        }
        try
        {
            if ( this.adView.adLoadListener != null) {
                this.adView.adLoadListener.adReceived(ad);
            }
        }
        catch (Throwable t)
        {
            Cache.logError("AppLovinAdView", "Exception while running ad load callback: " + t.getMessage(), null);
        }
    }

    public AdReceivedRunnable(AdViewController adView, AppLovinAd ad)
    {
        this.adView = adView;
        this.ad = ad;
    }
}
