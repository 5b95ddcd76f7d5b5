/*
 * After the mobile ads SDK finishes initializing, logs each adapter's status, requests one native
 * ad for the main screen's content frame, and then starts the image slider. The ad request is
 * asynchronous, so the slider is set up right away rather than after an ad arrives.
 * NativeAdLoadedListener receives the loaded ad together with the frame, and BannerAdListener
 * receives the loader's ad events. An exception while building or starting the ad loader is caught
 * and printed, so a failed ad setup does not stop the slider setup.
 */
package app.ui.callbacks;

import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import app.ui.adapters.ImageSliderAdapter;
import app.ads.callback.BannerAdListener;
import app.ui.ads.NativeAdLoadedListener;

import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.infusiblecoder.kingvpnapp.R;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;
import com.smarteist.autoimageslider.SliderView;

import java.util.Map;
import java.util.Objects;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public final MainActivity activity;

    public AdsInitListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        MainActivity mainActivity = this.activity;
        // Fails fast with a NullPointerException if the listener was built without an activity,
        // before any ad or view work starts.
        Objects.requireNonNull(mainActivity);
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            // A key may map to no status; such adapters are skipped rather than logged.
            if (status != null) {
                Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
            }
        }
        FrameLayout frameLayout = mainActivity.binding.content.frame;
        try {
            // The ad unit id comes from the AdmobNative string resource, so changing the unit
            // needs only a resource edit.
            AdLoader.Builder builder = new AdLoader.Builder(mainActivity, mainActivity.getString(R.string.AdmobNative));
            builder.forNativeAd(new NativeAdLoadedListener(mainActivity, frameLayout));
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build());
            builder.withAdListener(new BannerAdListener()).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SliderView sliderView = mainActivity.binding.content.slider;
        sliderView.setSliderAdapter(new ImageSliderAdapter(mainActivity));
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.startAutoCycle();
    }
}
