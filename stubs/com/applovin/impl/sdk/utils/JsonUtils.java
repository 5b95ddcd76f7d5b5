// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which no registry here serves.
package com.applovin.impl.sdk.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes JSON without throwing: a missing key or a null object gives the default.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        return json != null && json.has(key) && !json.isNull(key) ? json.optString(key, defaultValue) : defaultValue;
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        return json != null ? json.optInt(key, defaultValue) : defaultValue;
    }

    public static void putInt(JSONObject json, String key, int value) {
        if (json != null) {
            try {
                json.put(key, value);
            } catch (JSONException ignored) {
            }
        }
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defaultValue) {
        JSONObject value = json != null ? json.optJSONObject(key) : null;
        return value != null ? value : defaultValue;
    }

    public static JSONObject getJSONObject(JSONArray array, int index, JSONObject defaultValue) {
        JSONObject value = array != null ? array.optJSONObject(index) : null;
        return value != null ? value : defaultValue;
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray defaultValue) {
        JSONArray value = json != null ? json.optJSONArray(key) : null;
        return value != null ? value : defaultValue;
    }

    public static JSONObject jsonObjectFromJsonString(String text, JSONObject defaultValue) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return defaultValue;
        }
    }
}
