/*
 * Holds five string settings that Gson maps to and from the JSON keys named in the SerializedName
 * annotations. The constructor only stores its arguments, and all fields stay public and mutable.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

    public AppConfig(String config,
                     String username,
                     String password,
                     String authFile,
                     String apiVersion) {
        this.config = config;
        this.username = username;
        this.password = password;
        this.authFile = authFile;
        this.apiVersion = apiVersion;
    }

    @SerializedName("config")
    public String config;
    @SerializedName("username")
    public String username;
    @SerializedName("password")
    public String password;
    @SerializedName("authFile")
    public String authFile;
    @SerializedName("apiVersion")
    public String apiVersion;

}
