package app.premium.ads;

/**
 * A row of the premium list: a country by its code (app.model.Country is one).
 */
public interface ItemModel {
    /**
     * Returns the country's code, not a display name.
     */
    String getCountry();
}
