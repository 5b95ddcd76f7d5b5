// Stand-in for the ad SDK's ad-view controller (the SDK is not rebuilt here).
package ad.view.internal;

import ad.view.internal.core.model.ExpandableAd;

import android.view.View;

import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The state of one ad view: the ad it shows, a render still to do, its dialogs and listeners.
 * Rendering an ad is the SDK's own; a subclass gives it.
 */
public abstract class AdDisplayController {
    public final AtomicBoolean renderPending = new AtomicBoolean();
    public AppLovinAd currentAd;
    public AppLovinAdLoadListener adLoadListener;
    public AppLovinAdViewEventListener eventListener;
    /** The ad view (an AppLovinAdView). */
    public View parentView;
    public AdDialog expandedDialog;
    public AdDialog secondaryDialog;
    public ExpandableAd expandedAd;

    public abstract void renderAd(AppLovinAd ad);
}
