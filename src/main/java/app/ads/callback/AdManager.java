/*
 * Keeps app-wide ad state in static fields and starts interstitial loads. loadInterstitial
 * requests an ad only when the stored ads flag still equals its default and BillingState records
 * no purchase; InterstitialAdLoader then stores, counts and shows the result.
 */
package app.ads.callback;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.infusiblecoder.kingvpnapp.R;

public class AdManager {

    public static InterstitialAd interstitialAd = null;
    public static RewardedAd rewardedAd = null;
    /**
     * Interstitials shown so far, raised by InterstitialAdLoader.
     */
    public static int interstitialCount;

    public static String inAppAds = "nnn";
    public static void loadInterstitial(Activity activity) {
        // Any failure reading preferences or requesting the ad is swallowed, so the result is just
        // no ad.
        try {
            SharedPreferences appSettings = activity.getSharedPreferences("whatsapp_pref", 0);
            inAppAds = appSettings.getString("inappads", "nnn");
            if (inAppAds.equals("nnn")){
                if (BillingState.purchased == false) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(activity, activity.getString(R.string.AdmobInterstitial), adRequest, new InterstitialAdLoader(activity));
                        }
                    }
                } catch (Exception e){
                }

            }

        }
