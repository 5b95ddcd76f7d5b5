// Stand-in for the ad SDK's ad dialog (the SDK is not rebuilt here).
package ad.view.internal;

import ad.view.internal.core.model.BaseAd;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that shows an ad full screen.
 */
public class AdDialog extends Dialog {
    public final BaseAd ad;

    public AdDialog(Context context, BaseAd ad) {
        super(context);
        this.ad = ad;
    }
}
