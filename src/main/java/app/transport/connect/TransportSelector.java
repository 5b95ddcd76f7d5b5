/*
 * Orders transports so the least recently selected comes first, and remembers in memory when each
 * one was picked.
 */
package app.transport.connect;

import app.core.remote.config.transports.TransportInfo;
import app.core.remote.config.transports.TransportQuery;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TransportSelector implements Callback {
    /**
     * Milliseconds of the last time each transport name was picked; names absent from the map
     * count as never used.
     */
    public final Map<String, Long> lastUsedTimes = new HashMap<>();

    // Orders transports least recently used first and marks the first one as used now.
    @Override
    public List<TransportInfo> sortTransports(TransportQuery transportQuery) {
        List<TransportInfo> transportList = new LinkedList<>(transportQuery.getTransports());

        Collections.sort(transportList, new LeastRecentlyUsedComparator(this));

        // Requires at least one transport. For example, times a=100, b=50 and an unseen c sort as
        // c, b, a, and c is stamped with the current time.
        TransportInfo selected = transportList.get(0);
        lastUsedTimes.put(selected.getName(), System.currentTimeMillis());
        return transportList;
    }
}
