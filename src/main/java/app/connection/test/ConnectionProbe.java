/*
 * probe() runs the check as a Bolts task on the given executor. It records the answer and its
 * timestamp in two volatile fields, which other threads read without locking, logs both and
 * completes the task with the same boolean.
 */
package app.connection.test;

import java.util.concurrent.Executor;

import app.network.reconnect.ReconnectNetwork;
import bolts.Task;
import service.ipc.task.Logger;

/**
 * Checks on its executor whether a network is available, and keeps the answer with the time it
 * was taken.
 */
public class ConnectionProbe {
    public static final Logger LOGGER = new Logger("ConnectionProbe");

    public final DateTimeProvider timeProvider;
    public final ReconnectNetwork network;
    public final SdkEventBus bus;
    public final SdkSession session;
    public final Executor executor;

    /**
     * These are written one after the other, so a reader can briefly see a new available with the
     * previous probeTime.
     */
    public volatile boolean available;
    public volatile long probeTime;

    public ConnectionProbe(DateTimeProvider timeProvider, ReconnectNetwork network, SdkEventBus bus, SdkSession session, Executor executor) {
        this.timeProvider = timeProvider;
        this.network = network;
        this.bus = bus;
        this.session = session;
        this.executor = executor;
    }

    public Task<Boolean> probe() {
        // If isNetworkAvailable throws, the task faults and neither field changes.
        return Task.call(() -> {
            boolean result = network.isNetworkAvailable();
            available = result;
            probeTime = timeProvider.currentTimeMillis();
            LOGGER.debug(null, "network available: %s at %s", result, probeTime);
            return result;
        }, executor);
    }
}
