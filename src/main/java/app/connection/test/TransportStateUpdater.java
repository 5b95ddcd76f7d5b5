package app.connection.test;

import app.route.callback.ConnectionState;

/**
 * Copies a non-null ConnectionState from the previous result into the builder. A null result keeps
 * the builder's existing state. The same builder is passed on.
 */
public final class TransportStateUpdater implements app.connection.tasks.Continuation {
    public final TransportBuilderHolder.Builder builder;

    @Override
    public final Object run(app.connection.tasks.Message message) {
        TransportBuilderHolder.Builder builder = this.builder;
        ConnectionState connectionState2 = (ConnectionState) message.getResult();
        if (connectionState2 != null) {
            builder.state = connectionState2;
        }
        return builder;
    }

    public TransportStateUpdater(TransportBuilderHolder.Builder builder) {
        this.builder = builder;
    }
}
