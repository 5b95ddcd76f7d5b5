package app.connection.test;

import service.ipc.task.Logger;

/**
 * The log of the SDK's service events.
 */
public final class ServiceEvents {
    /**
     * The field name differs from the tag, so in the logs look for "ServiceEvents".
     */
    public static final Logger TUNNEL_CALLBACK = new Logger("ServiceEvents");

    private ServiceEvents() {
    }
}
