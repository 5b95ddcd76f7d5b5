package app.connection.test;

import app.connection.api.http.client.ApiClient;

/**
 * The IP checker under the name its result updater reads the check's result type by.
 */
public class ProbeDataSource extends IpChecker {

    /**
     * Adds no behaviour; the IP check is entirely IpChecker's.
     */
    public ProbeDataSource(ApiClient client) {
        super(client);
    }
}
