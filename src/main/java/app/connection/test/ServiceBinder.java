package app.connection.test;

import service.ipc.task.TunnelCallback;

/**
 * The log of the SDK's service binding.
 */
public final class ServiceBinder {
    public static final TunnelCallback LOGGER = new TunnelCallback("ServiceBinder");

    private ServiceBinder() {
    }
}
