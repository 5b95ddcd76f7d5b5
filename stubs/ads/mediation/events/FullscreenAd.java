// Stand-in for the ad SDK's full-screen ad (the SDK is not rebuilt here).
package ads.mediation.events;

import com.applovin.mediation.MaxAd;

/**
 * A mediated full-screen ad.
 */
public class FullscreenAd implements MaxAd {
}
