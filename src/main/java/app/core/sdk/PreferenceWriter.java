package app.core.sdk;

/**
 * Writing side of the preference store.
 */
public interface PreferenceWriter {

    /**
     * Collects changes; nothing is stored until apply().
     */
    interface SectionEditor extends ConfigSource.Section {
        /**
         * Returns the editor, so several puts can be chained before one apply().
         */
        SectionEditor putString(String key, String value);

        void apply();
    }
}
