package app.connection.test;

import java.util.Map;

/**
 * Virtual location, protocol, server country and extras are fixed; only the carrier id may change.
 */
public class ConnectionParams {
    public final String virtualLocation;
    public final String protocol;
    public final String serverCountry;
    public final Map<String, String> extras;
    public String carrierId;

    public ConnectionParams(String virtualLocation, String protocol, String serverCountry, String carrierId, Map<String, String> extras) {
        this.virtualLocation = virtualLocation;
        this.protocol = protocol;
        this.serverCountry = serverCountry;
        this.carrierId = carrierId;
        this.extras = extras;
    }
}
