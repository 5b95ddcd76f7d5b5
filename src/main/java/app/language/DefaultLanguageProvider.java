package app.language;

import java.util.Locale;

/**
 * The device's language, used while no language is stored.
 */
public class DefaultLanguageProvider implements LanguageProvider {

    @Override
    public String getLanguage() {
        // Reads the default each call, so a locale change shows at once.
        return Locale.getDefault().getLanguage();
    }
}
