package app.connection.vpn.ipc;

import service.ipc.client.Status;

/**
 * The connection attempt (service.ipc.client.Status) under the name the probe upload keeps it by.
 */
public class ConnectionManager extends Status {

    public ConnectionManager(Status status) {
        // Copies only attemptId and timestamp from the given status.
        super(status.attemptId, status.timestamp);
    }
}
