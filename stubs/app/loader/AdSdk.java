// Stand-in for the ad SDK's core object (the SDK is not rebuilt here): its settings, task runner,
// device state, postback record and activity events.
package app.loader;

import ad.view.internal.WebViewPreloader;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The ad SDK as its parts see it. Also named ads.mediation.sdk.core.AdSdk and
 * app.core.mediation.sdk.AdSdk.
 */
public class AdSdk {
    /** The settings store; cache is the same store. */
    public final Cache settings;
    public final Cache cache;
    public final TaskManager taskManager = new TaskManager();
    public final SdkState stateProvider = new SdkState();
    public final PostbackManager postbackManager = new PostbackManager();
    public final ActivityLifecycle activityLifecycle = new ActivityLifecycle();

    public AdSdk(Context context) {
        settings = new Cache(context);
        cache = settings;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(activityLifecycle);
        WebViewPreloader.context = context.getApplicationContext();
    }

    /** The comma-separated URL prefixes stored under key in the settings; none when unset. */
    public Set<String> getPrefixes(String key) {
        String prefixes = settings.preferences.getString(key, "");
        Set<String> result = new HashSet<>();
        if (!TextUtils.isEmpty(prefixes)) {
            result.addAll(Arrays.asList(prefixes.split(",")));
        }
        return result;
    }
}
