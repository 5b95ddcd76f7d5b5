package app.config;

import app.transport.config.annotation.ConfigKey;

/**
 * Each field's ConfigKey name matches its field name; renaming a field does not change its key.
 */
public class AppConfig {

    /**
     * Constructor arguments are assigned in the same order as the declared fields.
     */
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

    @ConfigKey("config")
    public String config;
    @ConfigKey("username")
    public String username;
    @ConfigKey("password")
    public String password;
    @ConfigKey("authFile")
    public String authFile;
    @ConfigKey("apiVersion")
    public String apiVersion;

}
