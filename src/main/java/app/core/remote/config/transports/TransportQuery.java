package app.core.remote.config.transports;

import java.util.List;

/**
 * The transports offered for a connection, in the order they are offered.
 */
public interface TransportQuery {
    /**
     * A transport's position in this list is its offering order.
     */
    List<TransportInfo> getTransports();
}
