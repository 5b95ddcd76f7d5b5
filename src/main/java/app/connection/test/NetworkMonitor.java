/*
 * The constructor registers this object with the provider and keeps the returned tag. Each change
 * is handled on the executor: the event is posted on the bus before a probe starts, so bus
 * listeners hear of the change before the new availability is recorded.
 */
package app.connection.test;

import android.content.Context;

import java.util.concurrent.Executor;

import app.net.monitor.ExtendedNetworkTag;
import app.net.monitor.NetworkChangeEvent;
import app.net.monitor.NetworkChangeListener;

/**
 * Listens to the network source from construction on; each change is posted on the SDK's bus and
 * then probed, on the monitor's executor.
 */
public class NetworkMonitor implements NetworkChangeListener {
    public final Context context;
    public final ConnectionProbe probe;
    public final SdkEventBus bus;
    public final SdkSession session;
    public final NetworkInfoProvider provider;
    public final Executor executor;
    public final ExtendedNetworkTag networkSession;

    public NetworkMonitor(Context context, ConnectionProbe probe, SdkEventBus bus, SdkSession session, NetworkInfoProvider provider, Executor executor) {
        this.context = context;
        this.probe = probe;
        this.bus = bus;
        this.session = session;
        this.provider = provider;
        this.executor = executor;
        this.networkSession = provider.createSession("NetworkMonitor", this);
    }

    @Override
    public void onNetworkInfoChanged(NetworkChangeEvent event) {
        executor.execute(() -> {
            bus.post(event);
            // The returned task is not awaited, and the answer is read later from the probe's
            // fields.
            probe.probe();
        });
    }
}
