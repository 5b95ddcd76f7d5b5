/*
 * Gson-mapped sign-in result that pairs an access token with subscriber details.
 */
package app.account.model;

import com.google.gson.annotations.SerializedName;
import app.vpn.sdk.api.data.Subscriber;

public class User {

    @SerializedName("access_token") private String accessToken;

    /**
     * Read only by toString; no getter exposes it.
     */
    @SerializedName("subscriber") private Subscriber subscriber;

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "User{"
            + "subscriber=" + (subscriber == null ? "null" : subscriber.toString())
            + ", accessToken='" + accessToken + '\''
            + '}';
    }
}
