/*
 * Watches activity lifecycle events for AppLovinWebViewActivity and reports that activity as a
 * fullscreen ad. On creation it loads the URL and posts an opened event; on destruction it posts a
 * closed event and removes itself from the SDK's callback list. Events fire only when the
 * controller has both an expanded ad and an event listener, and both are read at the moment of
 * each event.
 */
package ad.view.internal;

import ad.view.internal.core.callbacks.ActivityLifecycleCallbacksAdapter;
import ad.view.internal.core.callbacks.AdClosedFullscreenRunnable;
import ad.view.internal.core.callbacks.AdOpenedFullscreenRunnable;
import ad.view.internal.core.model.ExpandableAd;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.AppLovinWebViewActivity;

public class WebViewActivityCallbacks extends ActivityLifecycleCallbacksAdapter
{
    public final AdLinkHandler outer;
    public final String url;

    @Override
    public void onActivityCreated(final Activity activity, final Bundle bundle) {
        // Any AppLovinWebViewActivity created while this is registered matches, because the check
        // is not tied to a particular launch.
        if ( activity instanceof AppLovinWebViewActivity )
        {
            ((AppLovinWebViewActivity)activity).loadUrl(url,null);
            final AppLovinAdViewEventListener eventListener = this.outer.controller.eventListener;
            final ExpandableAd expandedAd = this.outer.controller.expandedAd;
            final AppLovinAdView view = (AppLovinAdView)this.outer.controller.parentView;
            if ((expandedAd != null) && eventListener != null)
            {
                AppLovinSdkUtils.runOnUiThread(new AdOpenedFullscreenRunnable(eventListener, expandedAd, view));
            }
        }
    }

    @Override
    public void onActivityDestroyed(final Activity activity) {
        if ( activity instanceof AppLovinWebViewActivity )
        {
            final AppLovinAdViewEventListener eventListener = this.outer.controller.eventListener;
            final ExpandableAd expandedAd = this.outer.controller.expandedAd;
            final AppLovinAdView view = (AppLovinAdView)this.outer.controller.parentView;
            if ((expandedAd != null) && (eventListener != null))
            {
                AppLovinSdkUtils.runOnUiThread( new AdClosedFullscreenRunnable(eventListener, expandedAd, view) );
            }
            // Unregistering here stops the callbacks from firing for later web view activities and
            // drops the list's reference to this handler.
            outer.sdk.activityLifecycle.callbacks.remove(this);
        }
    }

    public WebViewActivityCallbacks(AdLinkHandler linkHandler, String url)
    {
        this.outer = linkHandler;
        this.url = url;
    }

}
