package app.connection.test;

import service.ipc.task.TunnelCallback;

/**
 * The log of the SDK's service events.
 */
public final class ServiceEvents {
    public static final TunnelCallback TUNNEL_CALLBACK = new TunnelCallback("ServiceEvents");

    private ServiceEvents() {
    }
}
