/*
 * Keeps a ConfigSource and joins a prefix and key with the character 1 between them, so "a" and
 * "b" give "a1b".
 */
package app.connection.test;

public class KeyBuilder implements FileManager {
    public final ConfigSource prefs;

    public KeyBuilder(ConfigSource prefs) {
        this.prefs = prefs;
    }

    public final String buildKey(String key, String prefix) {
        return prefix + 1 + key;
    }
}
