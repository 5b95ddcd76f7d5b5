package app.connection.test;

import service.ipc.task.TunnelCallback;

/**
 * The log of the probe results upload.
 */
public final class ProbeLogger {
    public static final TunnelCallback LOG = new TunnelCallback("ProbeResultsUpload");

    private ProbeLogger() {
    }
}
