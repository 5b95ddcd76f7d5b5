package app.connection.test;

import java.util.List;

import app.connection.common.ValueType;

/**
 * Key-based configuration lookup; the scalar getters take the default to use when the key is
 * absent.
 */
public interface ConfigSource {
	String getString(String key, String defaultValue);

	long getLong(String key, long defaultValue);

	List<String> getStringList(String key);
	ConfigEntry loadObject(String key, ValueType type);

	interface ConfigSection {}
	ConfigSection getSection();
}
