/*
 * Ensures the SDK's display start task is submitted at most once per tracker, and reports whether
 * an ad's identifier is in the recorded shown IDs. isShown reads shownAdIds while holding lock,
 * the monitor that guards that set.
 */
package ads.mediation.events;

import ads.mediation.sdk.core.Cache;
import ads.mediation.sdk.core.AdSdk;
import ads.mediation.sdk.events.display.DisplayStartTask;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

public class AdDisplayTracker {

    public final AtomicBoolean started = new AtomicBoolean();
    public final JSONArray loadedAdsJson = new JSONArray();
    public final LinkedHashSet<String> shownAdIds = new LinkedHashSet<>();
    public final Object lock = new Object();
    public final Cache settings;

    public boolean activityMissing;
    public final AdSdk sdk;

    public AdDisplayTracker(AdSdk sdk) {
        this.sdk = sdk;
        this.settings = sdk.settings;
    }

    public void start(Activity activity) {
        // compareAndSet lets only the first call through, even across threads; later calls do
        // nothing, even with a different activity.
        if (this.started.compareAndSet(false, true)) {
            // A null activity is not rejected: it is flagged here and still handed to the task.
            this.activityMissing = activity == null;

            final DisplayStartTask task = new DisplayStartTask(activity, this.sdk);
            this.sdk.taskManager.submit(task);
        }
    }

    public boolean isShown(AdIdentifiable ad) {
        synchronized (this.lock) {
            return this.shownAdIds.contains(ad.getIdentifier());
        }
    }
}
