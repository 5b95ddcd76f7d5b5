// Stand-in for the ad SDK's ad-hidden timeout (the SDK is not rebuilt here).
package ads.mediation.events;

import ads.mediation.sdk.core.Cache;
import ads.mediation.sdk.core.AdSdk;

/**
 * Times out the hidden callback of one ad router (its listener); logs to the SDK's log.
 */
public class AdHiddenTimeoutManager {
    public final Cache logger;
    public final Listener listener;

    public AdHiddenTimeoutManager(AdSdk sdk, Listener listener) {
        this.logger = sdk.settings;
        this.listener = listener;
    }

    /** Who a timeout is for. */
    public interface Listener {
    }
}
