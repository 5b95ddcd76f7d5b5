/*
 * Banner ad listener that logs every load failure with its error after the default handling; other
 * events keep default behaviour.
 */
package app.ads.callback;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        Log.e("adload", "adload faild " + error);
    }
}
