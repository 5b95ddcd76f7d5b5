/*
 * Delivers a received ad to an AdDisplayController's load listener when one is set; it does no
 * rendering and catches nothing.
 */
package ad.view.internal;

import com.applovin.sdk.AppLovinAd;

public class AdReceivedTask implements Runnable
{
    public final AdDisplayController owner;
    public final AppLovinAd ad;

    @Override
    public void run() {
        if (owner.adLoadListener != null) {
            owner.adLoadListener.adReceived(ad);
        }
    }

    public AdReceivedTask(AdDisplayController owner, AppLovinAd ad)
    {
        this.owner = owner;
        this.ad = ad;
    }
}
