package app.connection.test;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

/**
 * The tracker's transport-setup job for a connection (TransportSetupTask). Compile-only: the job
 * itself is not in the tree, so it does nothing.
 */
public final class TransportSetupJob implements Callable<Object> {
    public final Gson serializer;
    public final TransportBuilderHolder connection;
    public final Object converter;

    /**
     * The serializer, connection and converter are all fixed at construction.
     */
    public TransportSetupJob(Gson serializer, TransportBuilderHolder connection, Object converter) {
        this.serializer = serializer;
        this.connection = connection;
        this.converter = converter;
    }

    @Override
    public Object call() {
        return null;
    }
}
