package app.core;

/**
 * The app's settings (kept in PrefsUtil.PREFS_NAME), as the language providers take them; they
 * read the settings through PrefsUtil.
 */
public class AppSettings {
}
