// Stand-in for the ad SDK's settings updates from postback answers (the SDK is not rebuilt here).
package app.loader;

import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Copies the "defaults", "overrides" and "extras" objects of an answer into the SDK's settings as
 * strings; defaults do not replace a value already set.
 */
public final class PostbackUtils {
    private PostbackUtils() {
    }

    public static void applyDefaults(JSONObject json, AdSdk sdk) {
        store(json.optJSONObject("defaults"), sdk, false);
    }

    public static void applyOverrides(JSONObject json, AdSdk sdk) {
        store(json.optJSONObject("overrides"), sdk, true);
    }

    public static void applyExtras(JSONObject json, AdSdk sdk) {
        store(json.optJSONObject("extras"), sdk, true);
    }

    private static void store(JSONObject values, AdSdk sdk, boolean replace) {
        if (values == null) {
            return;
        }
        SharedPreferences preferences = sdk.settings.preferences;
        SharedPreferences.Editor editor = preferences.edit();
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (replace || !preferences.contains(key)) {
                editor.putString(key, values.optString(key));
            }
        }
        editor.apply();
    }
}
