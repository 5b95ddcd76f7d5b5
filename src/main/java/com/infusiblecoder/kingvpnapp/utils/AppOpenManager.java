package com.infusiblecoder.kingvpnapp.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ads.callback.AppOpenAdCallback;
import app.ads.callback.BillingState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.infusiblecoder.kingvpnapp.R;

/**
 * Keeps one app-open ad loaded and shows it each time the app comes to the foreground (its first
 * activity starts), unless one is already showing or the user is premium.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    /**
     * The loaded ad; AppOpenAdCallback drops it once it was closed.
     */
    public AppOpenAd appOpenAd;

    /**
     * True while an app-open ad is on screen.
     */
    public static boolean isShowingAd = false;

    public final Application application;

    /**
     * The app's activities between onStart and onStop; the app is in the foreground while any is.
     */
    private int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    /**
     * Requests an app-open ad for the app's ad unit; a loaded one is kept in appOpenAd.
     */
    public void loadAd() {
        AppOpenAd.load(application, application.getString(R.string.AdmobAppOpen), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    /**
     * The premium flags, read as the other ads read them: a purchase, or "inappads" other than
     * "nnn".
     */
    private boolean isPremium() {
        String inAppAds = application.getSharedPreferences("whatsapp_pref", 0).getString("inappads", "nnn");
        return BillingState.purchased || !inAppAds.equals("nnn");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1 && appOpenAd != null && !isShowingAd && !isPremium()) {
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
            appOpenAd.show(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
