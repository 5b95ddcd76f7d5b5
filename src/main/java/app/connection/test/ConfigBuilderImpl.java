/*
 * Reads and writes the SDK's settings in a private SharedPreferences file named "sdk_config".
 * Reads go straight to the preferences. Writes gather in an EditorImpl and reach the file only
 * when its apply() runs. Because removals happen before puts, a key that is both removed and put
 * ends with the new value.
 */
package app.connection.test;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The SDK's preference store, kept in one SharedPreferences file of the app.
 */
public class ConfigBuilderImpl implements ConfigSource {
    public final SharedPreferences prefs;

    public ConfigBuilderImpl(Context context) {
        prefs = context.getSharedPreferences("sdk_config", Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public List<String> getStringList(String key) {
        // A missing key gives an empty list. The copy lets callers change the list without
        // touching the set that SharedPreferences returned, and its order follows that set's
        // iteration order.
        return new ArrayList<>(prefs.getStringSet(key, Collections.<String>emptySet()));
    }

    @Override
    public Iterable<String> keysWithPrefix(String prefix) {
        // Scans every stored key, whatever its type, so the cost grows with the whole file.
        List<String> keys = new ArrayList<>();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    @Override
    public EditorImpl getSection() {
        // Each call starts a fresh editor with nothing pending, and edits in two editors stay
        // apart until each is applied.
        return new EditorImpl();
    }

    /**
     * Callers may also fill values and removedKeys directly; apply() first removes, then writes.
     */
    public class EditorImpl implements ConfigSection {
        /**
         * Putting the same key twice keeps only the last value.
         */
        public final Map<String, Object> values = new HashMap<>();
        public final Set<String> removedKeys = new HashSet<>();

        @Override
        public EditorImpl putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        @Override
        public EditorImpl putLong(String key, long value) {
            values.put(key, value);
            return this;
        }

        @Override
        public void apply() {
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : removedKeys) {
                editor.remove(key);
            }
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                // Long values are stored as longs, and every other value is cast to String and
                // stored as a string.
                if (entry.getValue() instanceof Long) {
                    editor.putLong(entry.getKey(), (Long) entry.getValue());
                } else {
                    editor.putString(entry.getKey(), (String) entry.getValue());
                }
            }
            // SharedPreferences apply() updates the in-memory values at once and writes to disk in
            // the background.
            editor.apply();
        }
    }
}
