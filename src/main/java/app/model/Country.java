/*
 * Gson model of a country entry with a server count, also usable wherever an ItemModel is
 * expected. The constructor sets only the country, so servers stays 0 unless Gson fills it from
 * JSON.
 */
package app.model;

import app.premium.ads.ItemModel;

import com.google.gson.annotations.SerializedName;

public class Country implements ItemModel {
    @SerializedName("country")
    private String country;
    @SerializedName("servers")
    private int servers;

    public Country(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public String toString() {
        return "Country{" +
                "country='" + country + '\'' +
                ", servers=" + servers +
                '}';
    }
}
