// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which no registry here serves.
package com.applovin.mediation;

/**
 * The ad formats, each with the label the server sends and a name to show.
 */
public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", "Banner");
    public static final MaxAdFormat LEADER = new MaxAdFormat("LEADER", "Leader");
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", "MREC");
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", "Interstitial");
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED", "Rewarded");
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE", "Native");

    private static final MaxAdFormat[] ALL = {BANNER, LEADER, MREC, INTERSTITIAL, REWARDED, NATIVE};

    private final String label;
    private final String displayName;

    private MaxAdFormat(String label, String displayName) {
        this.label = label;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Matches a label or a display name, ignoring case; null when none matches. */
    public static MaxAdFormat formatFromString(String name) {
        for (MaxAdFormat format : ALL) {
            if (format.label.equalsIgnoreCase(name) || format.displayName.equalsIgnoreCase(name)) {
                return format;
            }
        }
        return null;
    }
}
