/*
 * Drives the mediation's ad event helpers by hand, as the ad SDK's callbacks would, and checks
 * what reaches their listeners. Display tracking, hidden-ad notification through a router and its
 * timeout manager, and an adapter ad-view load are each tested on their own.
 */
package ads.mediation.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ads.mediation.sdk.core.AdSdk;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The mediation's ad events, called as the ad SDK calls them.
 */
@RunWith(AppProcessRunner.class)
public class AdEventsTest {

    @Test
    public void displayTrackingStartsOnceAndTellsShownAds() {
        AdDisplayTracker tracker = new AdDisplayTracker(new AdSdk(RuntimeEnvironment.getApplication()));

        tracker.start(null);
        // The second start, now with an activity, does not clear the missing-activity flag left by
        // the first call made with null.
        tracker.start(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(tracker.started.get());
        assertTrue(tracker.activityMissing);

        // isShown matches the id the lambda supplies against the shownAdIds set: "ad-1" was added,
        // "ad-2" was not.
        tracker.shownAdIds.add("ad-1");
        assertTrue(tracker.isShown(() -> "ad-1"));
        assertFalse(tracker.isShown(() -> "ad-2"));
    }

    @Test
    public void hiddenAdReachesTheListenerDirectlyAndOnTimeout() {
        List<MaxAd> hidden = new ArrayList<>();
        AdEventRouter router = new AdEventRouter(new AdSdk(RuntimeEnvironment.getApplication()), hidden::add);
        FullscreenAd notified = new FullscreenAd();
        FullscreenAd timedOut = new FullscreenAd();

        new AdHiddenNotifyTask(router, notified).run();
        // The timeout task reaches the same listener through the router's timeout manager, so both
        // ads arrive, in call order.
        new HiddenAdTimeoutTask(router.timeoutManager, timedOut).run();

        assertEquals(Arrays.asList(notified, timedOut), hidden);
    }

    @Test
    public void adViewLoadsThroughTheAdapterWithTheFormatOfRunTime() {
        List<Object> loads = new ArrayList<>();
        MaxAdViewAdapter adapter = (parameters, format, activity, listener) ->
                loads.addAll(Arrays.asList(parameters, format, activity, listener));
        MaxAdViewAdapterListener listener = new MaxAdViewAdapterListener() { };
        MaxAdapterResponseParameters parameters = new MaxAdapterResponseParameters() { };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The task reads the format through the supplier when it runs, so changing it to MREC
        // after construction is what the adapter sees.
        MaxAdFormat[] format = {MaxAdFormat.BANNER};
        AdViewLoadTask task = new AdViewLoadTask(new AdapterWrapper(adapter, listener), parameters, () -> format[0], activity);

        format[0] = MaxAdFormat.MREC;
        task.run();

        assertEquals(Arrays.asList(parameters, MaxAdFormat.MREC, activity, listener), loads);
    }
}
