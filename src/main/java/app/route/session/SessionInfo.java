package app.route.session;

import service.ipc.client.Status;

/**
 * The attempt id (service.ipc.client.Status) under the name the connection error report uses.
 */
public class SessionInfo extends Status {

    /**
     * attemptId and timestamp go to Status unchanged; this type adds no state.
     */
    public SessionInfo(String attemptId, long timestamp) {
        super(attemptId, timestamp);
    }
}
