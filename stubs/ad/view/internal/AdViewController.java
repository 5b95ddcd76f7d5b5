// Stand-in for the ad SDK's ad-view controller (the SDK is not rebuilt here), under its other name.
package ad.view.internal;

/**
 * The ad-view controller (AdDisplayController).
 */
public abstract class AdViewController extends AdDisplayController {
}
