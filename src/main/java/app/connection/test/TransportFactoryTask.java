package app.connection.test;

import java.util.Objects;

/**
 * Wraps the builder from the previous result in a TransportBuilderHolder. A null result throws
 * NullPointerException instead of producing an empty holder.
 */
public final class TransportFactoryTask implements app.connection.tasks.Continuation {
    public static final TransportFactoryTask instance = new TransportFactoryTask();

    @Override
    public final Object run(app.connection.tasks.Message message) {
        service.ipc.task.TunnelCallback logger = UnifiedSdkCore.LOG;
        TransportBuilderHolder.Builder builder = (TransportBuilderHolder.Builder) message.getResult();
        Objects.requireNonNull(builder);
        return new TransportBuilderHolder(builder);
    }

}
