// Stand-in for play-services-ads (com.google.android.gms.ads), which no registry here serves.
// Not an SDK class: the plain full-screen ad that the stand-in's interstitial, rewarded and app-open
// ads load and show.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.Function;

public final class FullScreenAdView {
    private FullScreenAdView() {
    }

    /**
     * Reports on the main thread: an empty ad unit id fails, any other loads the ad made for it.
     */
    public static <AdT> void load(String adUnitId, AdLoadCallback<AdT> callback, Function<String, AdT> ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError("Invalid ad unit ID"));
            } else {
                callback.onAdLoaded(ad.apply(adUnitId));
            }
        });
    }

    /**
     * Shows a full-screen page naming the ad unit; a tap closes it, and then onClosed runs.
     */
    public static void show(Activity activity, String adUnitId, DialogInterface.OnDismissListener onClosed) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setText("Ad\n" + adUnitId);
        text.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(text);
        dialog.setOnDismissListener(onClosed);
        dialog.show();
    }
}
