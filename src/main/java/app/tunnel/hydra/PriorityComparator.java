/*
 * Comparator over Integer values that puts 186 ahead of every other value and treats all other
 * values as equal to each other.
 */
package app.tunnel.hydra;

import java.util.Comparator;
import java.util.Objects;

public final class PriorityComparator implements Comparator {
    public final ConnectionIndex index;

    public PriorityComparator(ConnectionIndex connectionIndex) {
        this.index = connectionIndex;
    }

    @Override
    public final int compare(Object first, Object second) {
        ConnectionIndex connectionIndex = this.index;
        Integer firstPriority = (Integer)first;
        Integer secondPriority = (Integer)second;
        // Example: compare(186, 7) returns Integer.compare(100, 101) = -1, so 186 sorts first,
        // while compare(7, 9) returns 0 and keeps their relative order in a stable sort; null
        // elements throw when unboxed.
        Objects.requireNonNull(connectionIndex);
        // Value 186 sorts ahead of all others
        return Integer.compare(secondPriority == 186 ? 101 : 100, firstPriority == 186 ? 101 : 100);
    }

}
