package app.core.transport;

import android.content.Context;

import service.ipc.task.Logger;

/**
 * Holds the application context that transport credentials providers are created with.
 */
public class TransportCreator {
    public static final Logger LOG = new Logger("TransportCreator");

    /**
     * Held for this object's whole life, so pass an application context.
     */
    public final Context context;

    public TransportCreator(Context context) {
        this.context = context;
    }
}
