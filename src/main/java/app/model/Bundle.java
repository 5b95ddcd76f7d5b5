/*
 * Gson model of a bundle with an id, a name, and device and session limits, mapped from snake_case
 * JSON keys. The fields are private and have no accessors, so only toString exposes them.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Bundle {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("devices_limit")
    private long devicesLimit;
    @SerializedName("sessions_limit")
    private long sessionsLimit;

    @Override
    public String toString() {
        return "Bundle{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", devicesLimit=" + devicesLimit +
                ", sessionsLimit=" + sessionsLimit +
                '}';
    }
}
