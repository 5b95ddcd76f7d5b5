// Stand-in for the ad SDK's ad model (the SDK is not rebuilt here).
package ad.view.internal.core.model;

import com.applovin.impl.sdk.AppLovinAdBase;

/**
 * An ad the SDK loaded.
 */
public class BaseAd extends AppLovinAdBase {
}
