/*
 * Contract for ordering the transports of a query into the sequence they should be tried in.
 */
package app.transport.connect;

import app.core.remote.config.transports.TransportInfo;
import app.core.remote.config.transports.TransportQuery;

import java.util.List;

public interface Callback {
    List<TransportInfo> sortTransports(TransportQuery currentTransportName);
}
