/*
 * Load callback for interstitials requested by AdManager. A loaded ad is stored in AdManager's
 * static field and shown at once on the context, which must be an Activity or the cast fails; a
 * failed load clears the stored ad.
 */
package app.ads.callback;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialAdLoader extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {

        public final Context context;

        public InterstitialAdLoader(Context context) {
            this.context = context;

        }


        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            AdManager.interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {


            // show at most ten interstitials
            if (AdManager.interstitialCount < 10) {


                AdManager.interstitialAd = interstitialAd;
                // The count rises before the ad is shown, so at a count of 9 one last ad shows and
                // every later loaded ad is dropped unseen.
                AdManager.interstitialCount++;
                AdManager.interstitialAd.show((Activity) context);

            }

        }
    }
