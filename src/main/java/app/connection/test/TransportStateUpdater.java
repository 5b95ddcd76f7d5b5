/*
 * Continuation that copies a ConnectionState result onto a held transport builder and passes that
 * builder on.
 */
package app.connection.test;

import app.route.callback.ConnectionState;

public final class TransportStateUpdater implements bolts.Continuation {
    public final TransportBuilderHolder.Builder builder;

    @Override
    public final Object then(bolts.Task message) {
        TransportBuilderHolder.Builder builder = this.builder;
        ConnectionState state = (ConnectionState) message.getResult();
        // A null result leaves the builder's state unchanged, and the same builder object is
        // returned either way.
        if (state != null) {
            builder.state = state;
        }
        return builder;
    }

    public TransportStateUpdater(TransportBuilderHolder.Builder builder) {
        this.builder = builder;
    }
}
