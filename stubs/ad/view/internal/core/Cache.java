// Stand-in for the ad SDK's own settings store (the SDK is not rebuilt here), under the name the
// ad-view code uses for its log.
package ad.view.internal.core;

import android.content.Context;

/**
 * The ad SDK's settings store (ads.mediation.sdk.core.Cache).
 */
public class Cache extends ads.mediation.sdk.core.Cache {
    public Cache(Context context) {
        super(context);
    }
}
