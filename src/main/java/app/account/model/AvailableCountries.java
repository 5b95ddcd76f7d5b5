package app.account.model;

import app.json.binding.annotation.ConfigKey;
import app.vpn.sdk.api.data.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AvailableCountries {

    @ConfigKey("private_groups") private List<Object> privateGroups;
    @ConfigKey("countries") private List<Country> countries;

    public List<Country> getCountries() {
        // A missing countries key yields a new empty list instead of null; otherwise callers get a
        // read-only view that cannot modify the stored list.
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
