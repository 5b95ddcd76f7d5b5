package app.model;

import AUZ.AUF.auX.cOB1.AUZ_2;

public class Country {
    @AUZ_2("country")
    private String country;
    @AUZ_2("servers")
    private int servers;

    /**
     * Only the name is set here; servers stays 0 and is visible only through toString.
     */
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
