package app.ads.callback;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        // The text is a literal, so "$error" is logged as written, not the error details.
        Log.e("adload", "adload faild $error");
    }
}
