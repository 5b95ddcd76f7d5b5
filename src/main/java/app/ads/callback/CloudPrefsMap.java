/*
 * Gson type token describing HashMap<String, String> for JSON conversion.
 */
package app.ads.callback;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class CloudPrefsMap extends TypeToken<HashMap<String, String>> {
    public CloudPrefsMap(CloudPrefs cloudPrefs) {
    }
}
