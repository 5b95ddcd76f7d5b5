package app.model;

import AUZ.AUF.auX.cOB1.AUZ_2;

/**
 * toString lists email before vpnhub, the reverse of the field order.
 */
public class Social {
    @AUZ_2("vpnhub")
    private String vpnHub;
    @AUZ_2("email")
    private String email;

    @Override
    public String toString() {
        return "Social{" +
                "email='" + email + '\'' +
                ", vpnhub='" + vpnHub + '\'' +
                '}';
    }
}
