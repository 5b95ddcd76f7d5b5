/*
 * Source of the current language string used by LanguageManager.
 */
package app.language;

public interface LanguageProvider {

    String getLanguage();

}
