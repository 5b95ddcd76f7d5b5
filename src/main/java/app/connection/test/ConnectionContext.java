/*
 * Bundles what a connectivity test needs: its configuration, a resource handle and a network
 * probe. Only the probe can be replaced after construction, and logging goes through the
 * ConnectionTests logger.
 */
package app.connection.test;

import service.ipc.task.Logger;
import net.calrerel.probe.NetworkProbe;

public class ConnectionContext {

    public static final Logger LOGGER = ConnectionTests.LOGGER;
    public final ConnectionTestConfig transport;
    public final ResourceHandle listener;
    public NetworkProbe tracker;

    public ConnectionContext(
            ConnectionTestConfig transport,
            NetworkProbe tracker,
            ResourceHandle listener) {
        this.transport = transport;
        this.tracker = tracker;
        this.listener = listener;
    }
}
