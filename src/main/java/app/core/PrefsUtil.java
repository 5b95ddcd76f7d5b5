package app.core;

import android.content.Context;

import com.infusiblecoder.kingvpnapp.MainApplication;

/**
 * Reads the app's shared preferences through the application's context.
 */
public final class PrefsUtil {
    /**
     * The preferences file the app keeps its settings in.
     */
    public static final String PREFS_NAME = "whatsapp_pref";

    private PrefsUtil() {
    }

    public static String getString(String name, String key, String defaultValue) {
        // Opens the named file in private mode on every call; MainApplication.instance must be set
        // before the first read.
        return MainApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
