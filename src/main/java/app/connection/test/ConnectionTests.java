package app.connection.test;

import service.ipc.task.TunnelCallback;

/**
 * The connection test's logger.
 */
public class ConnectionTests {
    public static final TunnelCallback LOGGER = ConnectionTestConfig.TAG;
}
