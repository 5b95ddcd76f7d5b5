// Stand-in for the ad SDK's holder of an ad format (the SDK is not rebuilt here).
package ads.mediation.events;

import com.applovin.mediation.MaxAdFormat;

/**
 * Gives the format of the ad being loaded.
 */
public interface MaxAdFormatHolder {
    MaxAdFormat getFormat();
}
