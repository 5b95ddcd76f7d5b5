/*
 * Reads and writes an access token in a ConfigSource under a key made from a fixed base plus an
 * optional suffix, falling back to the plain base key when the suffixed entry is empty.
 */
package app.connection.test;

import android.text.TextUtils;

import app.connection.sdk.api.auth.TokenSource;

public class AccessTokenStore implements TokenSource {

    private static final String PREF_KEY_ACCESS_TOKEN= "com.anchorfree.hydrasdk.KEY_ACCESS_TOKEN";

    public final ConfigSource preferences;
    public final String keySuffix;

    public AccessTokenStore(ConfigSource preferences, String keySuffix) {
        this.preferences = preferences;
        this.keySuffix = keySuffix;
    }

    public String getAccessToken() {
        // With keySuffix "a" the key is the base followed by ".a"; a null or empty suffix uses the
        // base key itself, so both lookups then read the same entry.
        String accessToken = preferences.getString(
                TextUtils.isEmpty(keySuffix) ?
                        PREF_KEY_ACCESS_TOKEN : String.format("%s.%s", PREF_KEY_ACCESS_TOKEN, keySuffix), "");
        String oldToken = preferences.getString(PREF_KEY_ACCESS_TOKEN, "");
        return TextUtils.isEmpty(accessToken) ? oldToken : accessToken;
    }

    /**
     * Stores the token under this store's key, so getAccessToken() gives it from now on.
     */
    public void setAccessToken(String accessToken) {
        preferences.getSection().putString(TextUtils.isEmpty(keySuffix) ?
                PREF_KEY_ACCESS_TOKEN : String.format("%s.%s", PREF_KEY_ACCESS_TOKEN, keySuffix), accessToken).apply();
    }
}
