/*
 * Checks which language LanguageManager reports: the one stored under PREFS_OS_LANGUAGE, or the
 * default locale's language when nothing is stored.
 */
package app.language;

import static org.junit.Assert.assertEquals;

import app.core.AppSettings;
import app.core.PrefsUtil;

import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The app's language: the stored one, or the device's while none is stored. */
@RunWith(AppProcessRunner.class)
public class LanguageManagerTest {

    @Test
    public void storedLanguageIsTheLanguage() {
        // commit writes synchronously, so the manager built next reads the stored de.
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefsUtil.PREFS_NAME, 0).edit()
                .putString("PREFS_OS_LANGUAGE", "de").commit();

        assertEquals("de", new LanguageManager(new AppSettings()).getLanguage());
    }

    @Test
    public void withoutAStoredLanguageTheDevicesIsUsed() {
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            assertEquals("fr", new LanguageManager(new AppSettings()).getLanguage());
        } finally {
            // The default locale is global to the test process, so it is put back even if the
            // assertion fails.
            Locale.setDefault(device);
        }
    }
}
