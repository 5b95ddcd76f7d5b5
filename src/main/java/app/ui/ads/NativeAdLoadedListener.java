/*
 * The ads SDK calls this when a native ad loads, and it builds a TextView in the activity's
 * context and makes it the container's only child.
 */
package app.ui.ads;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.infusiblecoder.kingvpnapp.R;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;

/**
 * Shows a loaded native ad's headline in the main screen's ad container, replacing an earlier ad.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;
    public final FrameLayout container;

    public NativeAdLoadedListener(MainActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        TextView headline = new TextView(activity);
        headline.setText(nativeAd.getHeadline());
        // The text color is taken from the app's text_dark color resource.
        headline.setTextColor(activity.getResources().getColor(R.color.text_dark));
        // Clearing first leaves a single headline in the container, however many ads load.
        container.removeAllViews();
        container.addView(headline);
    }
}
