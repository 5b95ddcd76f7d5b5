package app.sdk.remote.config.cache;

import app.connection.vpn.api.response.SessionInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The credentials a backend client has loaded, by the key of their request, kept until reset.
 */
public class CredentialsCache {
    /**
     * ConcurrentHashMap lets loads and resets run on different threads; it takes no null key and
     * no null credentials.
     */
    public final Map<String, SessionInfo> entries = new ConcurrentHashMap<>();

    public SessionInfo get(String key) {
        return entries.get(key);
    }

    public void put(String key, SessionInfo credentials) {
        entries.put(key, credentials);
    }

    public void reset() {
        entries.clear();
    }
}
