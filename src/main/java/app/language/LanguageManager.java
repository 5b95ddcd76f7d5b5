/*
 * Chooses a language source once at construction: if a stored language preference exists it reads
 * from preferences, otherwise it uses the default provider. The newest instance is kept in a
 * static field.
 */
package app.language;

import app.core.AppSettings;
import app.core.PrefsUtil;

public class LanguageManager {

    public static LanguageManager instance;
    public LanguageProvider provider;

    public LanguageManager(AppSettings prefs) {
        instance = this;

        String language = PrefsUtil.getString(PrefsUtil.PREFS_NAME, "PREFS_OS_LANGUAGE", null);
        if (language != null) {
            this.provider = new PrefsLanguageProvider(prefs);
        } else {
            this.provider = new DefaultLanguageProvider();
        }
    }

    public String getLanguage() {
        return this.provider.getLanguage();
    }
}
