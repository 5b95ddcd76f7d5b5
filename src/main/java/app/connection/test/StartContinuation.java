package app.connection.test;

import bolts.Continuation;
import bolts.Task;

/**
 * Once the VPN service is prepared, builds the connection info from the session params; a failed
 * preparation fails the step.
 */
public final class StartContinuation implements Continuation {
    public final ConnectRequest.SessionParams params;

    public StartContinuation(ConnectRequest.SessionParams params) {
        this.params = params;
    }

    @Override
    public Object then(Task task) throws Exception {
        if (task.isFaulted()) {
            // Rethrows the preparation error so the chain stays faulted instead of building from
            // the params.
            throw task.getError();
        }
        // Returns the builder itself. The params' session config becomes its location.
        TransportBuilderHolder.Builder builder = new TransportBuilderHolder.Builder();
        builder.state = params.state;
        builder.location = params.config;
        builder.clientInfo = params.clientInfo;
        return builder;
    }
}
