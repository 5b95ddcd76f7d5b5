package app.core.remote.config.transports;

/**
 * A transport offered for a connection, known by its name.
 */
public interface TransportInfo {
    /**
     * The name a transport is known by among those offered.
     */
    String getName();
}
