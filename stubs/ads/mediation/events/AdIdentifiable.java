// Stand-in for the ad SDK's identified-ad type (the SDK is not rebuilt here).
package ads.mediation.events;

/**
 * An ad with an identifier.
 */
public interface AdIdentifiable {
    String getIdentifier();
}
