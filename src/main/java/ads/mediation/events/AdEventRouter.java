/*
 * Keeps the app's MaxAdListener and builds a hidden-callback scheduler and a timeout manager,
 * passing itself to the timeout manager as its listener.
 */
package ads.mediation.events;

import ads.mediation.sdk.core.AdSdk;

import com.applovin.mediation.MaxAdListener;

public class AdEventRouter implements HiddenAdCallbackScheduler.Listener, AdHiddenTimeoutManager.Listener {

    public final MaxAdListener adListener;
    public final HiddenAdCallbackScheduler hiddenCallbackManager;
    public final AdHiddenTimeoutManager timeoutManager;

    public AdEventRouter(AdSdk sdk, MaxAdListener adListener) {
        this.adListener = adListener;

        this.hiddenCallbackManager = new HiddenAdCallbackScheduler(sdk);
        this.timeoutManager = new AdHiddenTimeoutManager(sdk, this);
    }

}
