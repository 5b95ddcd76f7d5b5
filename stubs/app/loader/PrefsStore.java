// Stand-in for the ad SDK's preference access (the SDK is not rebuilt here).
package app.loader;

import android.content.SharedPreferences;

/**
 * Reads and writes the SDK's string preferences.
 */
public final class PrefsStore {
    private PrefsStore() {
    }

    public static <T> T get(String key, T defaultValue, Class<T> type, SharedPreferences preferences) {
        return type.cast(preferences.getString(key, (String) defaultValue));
    }

    /** Writes through editor, or through a new editor that is applied at once when editor is null. */
    public static void put(String key, String value, SharedPreferences preferences, SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.putString(key, value);
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }
}
