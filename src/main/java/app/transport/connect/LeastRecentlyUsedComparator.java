/*
 * Orders TransportInfo values by their last-used time in a TransportSelector's map, oldest first.
 */
package app.transport.connect;

import app.core.remote.config.transports.TransportInfo;

import java.util.Comparator;

public final class LeastRecentlyUsedComparator implements Comparator {

    public final TransportSelector lastUsed;

    public LeastRecentlyUsedComparator(TransportSelector lastUsed) {
        this.lastUsed = lastUsed;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        TransportInfo first = (TransportInfo) o1;
        TransportInfo second = (TransportInfo) o2;
        Long firstTime = lastUsed.lastUsedTimes.get(first.getName());
        // A transport never selected counts as time 0, so it sorts before any used one; for
        // example, times 0 and 500 give a negative result.
        long firstValue = firstTime == null ? 0L : firstTime.longValue();
        Long secondTime = lastUsed.lastUsedTimes.get(second.getName());
        return Long.compare(firstValue, secondTime != null ? secondTime.longValue() : 0L);
    }
}
