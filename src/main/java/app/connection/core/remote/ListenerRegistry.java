package app.connection.core.remote;

import android.content.Context;

import service.ipc.client.SessionContext;

/**
 * The VPN service client (service.ipc.client.SessionContext) under the name the SDK core uses.
 */
public class ListenerRegistry extends SessionContext {

    public ListenerRegistry(Context context) {
        // Adds nothing; the service client does all the work.
        super(context);
    }
}
