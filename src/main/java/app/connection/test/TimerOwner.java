package app.connection.test;

import app.connection.core.state.RecordSet;
import bolts.CancellationToken;
import bolts.CancellationTokenSource;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * A probe's refresh timer: the first connection snapshot (records), the scheduled refresh and what
 * it runs with. Compile-only: nothing in the tree creates one, and the refresh does nothing yet.
 */
public class TimerOwner {
    /**
     * Monitor for the mutable fields below.
     */
    public final Object lock = new Object();
    public final ScheduledExecutorService scheduler;
    /**
     * One cancel source per owner. Its token goes to each RefreshTask, so cancelling it reaches
     * every refresh.
     */
    public final CancellationTokenSource cancelSource = new CancellationTokenSource();
    public final Object source;
    public final Object callback;
    public final Object settings;
    public final Object probe;
    /**
     * Not final. It holds the first connection snapshot once one is taken.
     */
    public RecordSet records;
    /**
     * The pending refresh. Null until one is scheduled.
     */
    public ScheduledFuture<?> refreshFuture;

    public TimerOwner(ScheduledExecutorService scheduler, Object source, Object callback, Object settings, Object probe) {
        this.scheduler = scheduler;
        this.source = source;
        this.callback = callback;
        this.settings = settings;
        this.probe = probe;
    }

    /**
     * One refresh of the probe (the attempt number last).
     */
    public static class RefreshTask implements Runnable {
        public final Object source;
        public final TimerOwner owner;
        public final CancellationToken token;
        public final Object callback;
        /**
         * The attempt number of this refresh, fixed when the task is made.
         */
        public final int attempt;

        public RefreshTask(Object source, TimerOwner owner, CancellationToken token, Object callback, int attempt) {
            this.source = source;
            this.owner = owner;
            this.token = token;
            this.callback = callback;
            this.attempt = attempt;
        }

        @Override
        public void run() {
        }
    }
}
