/*
 * Holds per-key integer counts in a map; an absent key reads as zero, so callers need not seed
 * entries.
 */
package app.network.reconnect;

import java.util.HashMap;
import java.util.Map;

public class CounterMap {

    public final Map<String, Integer> counts = new HashMap<>();

    public int getCount(String key) {
        Integer counter = counts.get(key);
        return counter == null ? 0 : counter.intValue();
    }
}
