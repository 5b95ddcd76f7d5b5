// Stand-in for the ad SDK's ad model (the SDK is not rebuilt here), under the name the expanding
// ad view uses.
package ad.view.internal.core.model;

/**
 * An ad the SDK loaded (BaseAd).
 */
public class ExpandableAd extends BaseAd {
}
