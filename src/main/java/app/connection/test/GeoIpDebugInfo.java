/*
 * Gson model for the debug GeoIP fields. Each getter returns the parsed string, or null when its
 * JSON key was absent.
 */
package app.connection.test;

import com.google.gson.annotations.SerializedName;

public class GeoIpDebugInfo {
    @SerializedName("debug_geoip_country")
    private String country;

    @SerializedName("debug_geoip_state")
    private String state;

    @SerializedName("debug_geoip_region")
    private String region;

    public String getRegion() {
        return region;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }
}
