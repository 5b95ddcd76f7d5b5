/*
 * Reads the stored language through PrefsUtil on each call, returning "en" when none is saved.
 */
package app.language;

import app.core.AppSettings;
import app.core.PrefsUtil;

public class PrefsLanguageProvider implements LanguageProvider {

    public final AppSettings prefs;

    public PrefsLanguageProvider(AppSettings prefs) {
        this.prefs = prefs;
    }

    @Override
    public String getLanguage() {
        return PrefsUtil.getString(PrefsUtil.PREFS_NAME, "PREFS_OS_LANGUAGE", "en");
    }

}
