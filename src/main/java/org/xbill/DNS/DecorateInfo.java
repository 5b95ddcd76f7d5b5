package org.xbill.DNS;

/**
 * What a SocketDecorator made for one DNS socket; closed once the query on that socket is done.
 */
public interface DecorateInfo {
    /**
     * The resolver calls this once for each decorated socket, from a finally block, whatever the
     * query's outcome.
     */
    void close();
}
