// Stand-in for the ad SDK's settings keys (the SDK is not rebuilt here).
package app.loader;

/**
 * Keys of the SDK's settings (AdSdk.settings).
 */
public final class Keys {
    /** The URL prefixes whose postback answers carry settings, comma-separated. */
    public static final String postbackPrefixes = "postback_prefixes";

    private Keys() {
    }
}
