package app.ads.callback;

import app.common.json.type.TypeHolder;

import java.util.HashMap;

/**
 * Type token for a map of string keys to string values.
 */
public class CloudPrefsMap extends TypeHolder<HashMap<String, String>> {
    public CloudPrefsMap(CloudPrefs cloudPrefs) {
    }
}
