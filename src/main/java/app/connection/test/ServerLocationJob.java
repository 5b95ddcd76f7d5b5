package app.connection.test;

import com.anchorfree.partner.api.ClientInfo;
import com.google.gson.Gson;

import java.util.concurrent.Callable;

import app.route.callback.RecordSet;

/**
 * The tracker's server-location job for a connection (ServerLocationTask): its snapshot, country,
 * device settings and client. Compile-only: the job itself is not in the tree, so it does nothing.
 */
public final class ServerLocationJob implements Callable<Object> {
    public final Gson serializer;
    public final RecordSet recordSet;
    public final String country;
    public final Object deviceSettings;
    public final ClientInfo clientInfo;

    public ServerLocationJob(Gson serializer, RecordSet recordSet, String country, Object deviceSettings, ClientInfo clientInfo) {
        this.serializer = serializer;
        this.recordSet = recordSet;
        this.country = country;
        this.deviceSettings = deviceSettings;
        this.clientInfo = clientInfo;
    }

    @Override
    public Object call() {
        // Returns null every time; none of the fields is read.
        return null;
    }
}
