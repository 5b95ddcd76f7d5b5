package app.core.sdk;

/**
 * The preference store as the credentials source reads it: string lookups with a default, and its
 * section, which callers cast to PreferenceWriter.SectionEditor to write.
 */
public interface ConfigSource {
    /**
     * defaultValue comes back when the key is absent.
     */
    String getString(String key, String defaultValue);

    /**
     * Cast the result to PreferenceWriter.SectionEditor to write; Section itself has no methods.
     */
    Section getSection();

    /**
     * A view of the store's values; the store's own sections are also SectionEditors.
     */
    interface Section {
    }
}
