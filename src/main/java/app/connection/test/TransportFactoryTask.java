/*
 * Stateless continuation that wraps the builder produced by the previous task in a new
 * TransportBuilderHolder.
 */
package app.connection.test;

import java.util.Objects;

public final class TransportFactoryTask implements bolts.Continuation {
    public static final TransportFactoryTask instance = new TransportFactoryTask();

    @Override
    public final Object then(bolts.Task message) {
        TransportBuilderHolder.Builder builder = (TransportBuilderHolder.Builder) message.getResult();
        // A null builder throws NullPointerException, which faults the chained task.
        Objects.requireNonNull(builder);
        return new TransportBuilderHolder(builder);
    }

}
