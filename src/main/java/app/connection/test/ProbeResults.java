package app.connection.test;

/**
 * The connection params (ConnectionParams) under the name the probe upload keeps them by.
 */
public class ProbeResults extends ConnectionParams {

    public ProbeResults(ConnectionParams params) {
        // Takes every field of the given params. A null params throws here.
        super(params.virtualLocation, params.protocol, params.serverCountry, params.carrierId, params.extras);
    }
}
