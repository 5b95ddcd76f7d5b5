// Stand-in for the ad SDK's core object (the SDK is not rebuilt here), under the name the
// mediation events use.
package ads.mediation.sdk.core;

import android.content.Context;

/**
 * The ad SDK's core object (app.loader.AdSdk).
 */
public class AdSdk extends app.loader.AdSdk {
    public AdSdk(Context context) {
        super(context);
    }
}
