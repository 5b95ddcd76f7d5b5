// Stand-in for the ad SDK's scheduler of ad-hidden callbacks (the SDK is not rebuilt here).
package ads.mediation.events;

import ads.mediation.sdk.core.AdSdk;

/**
 * Schedules the ad-hidden callbacks of one ad router; the router is its Listener.
 */
public class HiddenAdCallbackScheduler {
    public HiddenAdCallbackScheduler(AdSdk sdk) {
    }

    /** Who the scheduled callbacks are for. */
    public interface Listener {
    }
}
