package app.connection.test;

import java.util.List;

/**
 * Key-based configuration lookup; the scalar getters take the default to use when the key is
 * absent.
 */
public interface ConfigSource {
	String getString(String key, String defaultValue);

	long getLong(String key, long defaultValue);

	List<String> getStringList(String key);
	Iterable<String> keysWithPrefix(String prefix);

	/**
	 * Collects changes; nothing is stored until apply().
	 */
	interface ConfigSection {
		ConfigSection putString(String key, String value);

		ConfigSection putLong(String key, long value);

		void apply();
	}
	ConfigSection getSection();
}
