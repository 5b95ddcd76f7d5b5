package app.connection.vpn;

import android.content.Context;

import app.core.transport.TransportCreator;

/**
 * The SDK core's transport creator: holds the application context.
 */
public class NetworkHelper extends TransportCreator {
    public NetworkHelper(Context context) {
        // Passes the context on unchanged; TransportCreator keeps it.
        super(context);
    }
}
