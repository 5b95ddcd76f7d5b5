// Stand-in for the ad SDK's link handler of an ad view (the SDK is not rebuilt here).
package ad.view.internal;

import app.loader.AdSdk;

/**
 * Opens an ad view's links: the view's controller and the SDK it runs in.
 */
public class AdLinkHandler {
    public final AdDisplayController controller;
    public final AdSdk sdk;

    public AdLinkHandler(AdDisplayController controller, AdSdk sdk) {
        this.controller = controller;
        this.sdk = sdk;
    }
}
