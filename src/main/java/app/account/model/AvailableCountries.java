/*
 * Gson-mapped response holding a country list and an untyped private-group list; only the
 * countries are exposed.
 */
package app.account.model;

import com.google.gson.annotations.SerializedName;
import app.model.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AvailableCountries {

    @SerializedName("private_groups") private List<Object> privateGroups;
    @SerializedName("countries") private List<Country> countries;

    public List<Country> getCountries() {
        // A missing "countries" key leaves the field null, so callers get an empty list; otherwise
        // they get a read-only view.
        return countries == null ? new ArrayList<>() : Collections.unmodifiableList(countries);
    }

    @Override
    public String toString() {
        return "AvailableCountries{"
            + "countries=" + countries
            + ", privateGroups=" + privateGroups
            + '}';
    }
}
