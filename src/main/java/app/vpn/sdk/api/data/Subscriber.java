/*
 * Holds a backend user's numeric id and carrier id, read by Gson from the "id" and "carrier_id"
 * keys; toString prints both.
 */
package app.vpn.sdk.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's user a login belongs to.
 */
public class Subscriber {
    @SerializedName("id") private long id;
    @SerializedName("carrier_id") private String carrierId;

    @Override
    public String toString() {
        return "Subscriber{"
            + "id=" + id
            + ", carrierId='" + carrierId + '\''
            + '}';
    }
}
