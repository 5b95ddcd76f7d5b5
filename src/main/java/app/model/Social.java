/*
 * Gson model holding two strings read from the "vpnhub" and "email" keys; neither has a getter, so
 * only toString reads them.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Social {
    @SerializedName("vpnhub")
    private String vpnHub;
    @SerializedName("email")
    private String email;

    @Override
    public String toString() {
        return "Social{" +
                "email='" + email + '\'' +
                ", vpnhub='" + vpnHub + '\'' +
                '}';
    }
}
