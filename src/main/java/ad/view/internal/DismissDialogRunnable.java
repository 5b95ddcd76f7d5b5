/*
 * Closes whichever ad dialog an AdViewController has open. If both the dialog's ad and an event
 * listener exist, it posts a fullscreen-closed event to the UI thread with the controller's parent
 * view.
 */
package ad.view.internal;

import ad.view.internal.core.callbacks.AdClosedFullscreenRunnable;
import ad.view.internal.core.model.BaseAd;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinSdkUtils;

public class DismissDialogRunnable implements Runnable
{
    public final AdViewController adView;

    @Override
    public void run() {
        if ( this.adView.expandedDialog != null || this.adView.secondaryDialog != null )
        {
            final BaseAd ad;
            // The expanded dialog takes priority; when both dialogs are open, only it is dismissed
            // and the secondary one stays.
            if ( this.adView.expandedDialog != null )
            {
                ad = this.adView.expandedDialog.ad;
                this.adView.expandedDialog.dismiss();
                // Clearing the reference after dismissing keeps a later run from dismissing the
                // same dialog again.
                this.adView.expandedDialog = null;
            }
            else
            {
                ad = this.adView.secondaryDialog.ad;
                this.adView.secondaryDialog.dismiss();
                this.adView.secondaryDialog = null;
            }

            final AppLovinAdViewEventListener eventListener = this.adView.eventListener;
            final AppLovinAdView view = (AppLovinAdView) this.adView.parentView;

            if ((ad != null) && (eventListener != null))
            {
                AppLovinSdkUtils.runOnUiThread(new AdClosedFullscreenRunnable(eventListener, ad, view));
            }
        }
    }

    public DismissDialogRunnable(AdViewController adView)
    {
        this.adView = adView;
    }
}
