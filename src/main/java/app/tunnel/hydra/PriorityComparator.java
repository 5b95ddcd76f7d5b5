package app.tunnel.hydra;

import java.util.Comparator;
import java.util.Objects;

public final class PriorityComparator implements Comparator {
    public final ConnectionIndex index;

    public PriorityComparator(ConnectionIndex connectionIndex) {
        this.index = connectionIndex;
    }

    @Override
    public final int compare(Object object, Object object2) {
        ConnectionIndex connectionIndex = this.index;
        Integer priority = (Integer)object;
        Integer priority2 = (Integer)object2;
        Objects.requireNonNull(connectionIndex);
        // Value 186 sorts ahead of all others
        return Integer.compare(priority2 == 186 ? 101 : 100, priority == 186 ? 101 : 100);
    }

}
