package app.connection.test;

import service.ipc.task.Logger;

/**
 * The connection test's logger.
 */
public class ConnectionTests {
    /**
     * Shares the test config's TAG logger, so both log under one tag.
     */
    public static final Logger LOGGER = ConnectionTestConfig.TAG;
}
