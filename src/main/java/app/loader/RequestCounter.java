/*
 * Counts requests per type in a JSON object loaded from preferences and saved back after every
 * increment, under one lock.
 */
package app.loader;

import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class RequestCounter {
    public final AdSdk sdk;
    public final JSONObject counters;
    public final Object lock = new Object();

    public RequestCounter(AdSdk sdk) {
        this.sdk = sdk;
        // When no value is stored, the default "{}" gives an empty counter set.
        counters = JsonUtils.jsonObjectFromJsonString(PrefsStore.get(PrefKey.REQUEST_TRACKER_COUNTER.key, "{}",
                String.class, sdk.settings.preferences), new JSONObject());
    }

    public Integer increment(String requestType) {
        int i;
        synchronized (lock) {
            if (counters.has(requestType)) {
                i = JsonUtils.getInt(counters, requestType, 0);
                JsonUtils.putInt(counters, requestType, i + 1);
            } else {
                JsonUtils.putInt(counters, requestType, 1);
            }
            PrefsStore.put(PrefKey.REQUEST_TRACKER_COUNTER.key, counters.toString(), sdk.settings.preferences, null);
            // Reads back the new total, so a type's first call returns 1 and a stored 3 returns 4.
            i = JsonUtils.getInt(counters, requestType, 0);
        }
        return i;
    }
}
