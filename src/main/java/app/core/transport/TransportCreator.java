package app.core.transport;

import android.content.Context;

import service.ipc.task.TunnelCallback;

/**
 * Holds the application context that transport credentials providers are created with.
 */
public class TransportCreator {
    public static final TunnelCallback LOG = new TunnelCallback("TransportCreator");

    public final Context context;

    public TransportCreator(Context context) {
        this.context = context;
    }
}
