package app.connection.test;

import service.ipc.task.Logger;

/**
 * The log of the SDK's service binding.
 */
public final class ServiceBinder {
    public static final Logger LOGGER = new Logger("ServiceBinder");

    /**
     * Holds only the logger and is never instantiated.
     */
    private ServiceBinder() {
    }
}
