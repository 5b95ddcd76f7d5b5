// Stand-in for the ad SDK's preference keys (the SDK is not rebuilt here).
package app.loader;

/**
 * A preference key of the SDK and the type of its value.
 */
public class PrefKey<T> {
    /** The per-request counts, one JSON object as a string. */
    public static final PrefKey<String> REQUEST_TRACKER_COUNTER = new PrefKey<>("com.applovin.sdk.request_tracker.counter");

    public final String key;

    PrefKey(String key) {
        this.key = key;
    }
}
