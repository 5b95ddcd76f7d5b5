package app.connection.core.status;

import app.client.core.state.Status;

/**
 * The state part of the connection snapshot (app.route.callback.RecordSet, its only subclass), the
 * type the connection test takes the status lookup's result as.
 */
public abstract class ConnectionStatus {

    /**
     * Status has the one value DEFAULT, so this is DEFAULT unless it is null.
     */
    public final Status state;

    public ConnectionStatus(Status state) {
        this.state = state;
    }
}
