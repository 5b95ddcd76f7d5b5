// Stand-in for the ad SDK's own settings store (the SDK is not rebuilt here): its preferences and
// its log.
package ads.mediation.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * The ad SDK's settings, kept in the app's preferences file "ad_sdk", and its log.
 */
public class Cache {
    public final SharedPreferences preferences;

    public Cache(Context context) {
        this.preferences = context.getSharedPreferences("ad_sdk", Context.MODE_PRIVATE);
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
