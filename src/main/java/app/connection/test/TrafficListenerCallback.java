package app.connection.test;

import app.route.callback.TrafficStats;
import app.vpn.callback.TrafficListener;
import bolts.Continuation;
import bolts.Task;

/**
 * Gives the traffic listener the byte counters the service answered; a failed read is not passed on.
 */
public final class TrafficListenerCallback implements Continuation<TrafficStats, Void> {
    public final TrafficListener listener;

    public TrafficListenerCallback(TrafficListener listener) {
        this.listener = listener;
    }

    @Override
    public Void then(Task<TrafficStats> task) {
        // getResult gives null on a faulted or cancelled task. The check below skips those anyway.
        TrafficStats stats = task.getResult();
        if (!task.isFaulted() && !task.isCancelled() && stats != null) {
            // The received count goes first, then the sent count.
            listener.onTrafficUpdate(stats.received, stats.sent);
        }
        return null;
    }
}
