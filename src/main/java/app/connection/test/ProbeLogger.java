package app.connection.test;

import service.ipc.task.Logger;

/**
 * The log of the probe results upload.
 */
public final class ProbeLogger {
    public static final Logger LOG = new Logger("ProbeResultsUpload");

    /**
     * Holds only the logger and is never instantiated.
     */
    private ProbeLogger() {
    }
}
