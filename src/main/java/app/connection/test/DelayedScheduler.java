/*
 * Continuation that stores a loaded record set on its TimerOwner and schedules one refresh task to
 * run thirty seconds later.
 */
package app.connection.test;

import bolts.Task;
import bolts.Continuation;
import app.connection.core.state.RecordSet;

import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DelayedScheduler implements Continuation {
    public final TimerOwner owner;

    @Override
    public final Object then(Task recordsTask) {
        TimerOwner timerOwner = this.owner;
        synchronized (timerOwner.lock) {
            // Runs under the owner's lock, and only while records is still null. Later completions
            // leave both the records and the scheduled refresh untouched.
            if (timerOwner.records == null) {
                timerOwner.records = (RecordSet) recordsTask.getResult();
                ScheduledExecutorService scheduledExecutorService = timerOwner.scheduler;
                TimerOwner.RefreshTask refreshTask = new TimerOwner.RefreshTask(timerOwner.source, timerOwner, timerOwner.cancelSource.getToken(), timerOwner.callback, 1);
                // Throws NullPointerException before anything is scheduled if the owner has no
                // settings. The records field is already assigned by that point.
                Objects.requireNonNull(timerOwner.settings);
                timerOwner.refreshFuture = scheduledExecutorService.schedule(refreshTask, 30, TimeUnit.SECONDS);
            }
        }
        return null;
    }

    public DelayedScheduler(TimerOwner timerOwner) {
        this.owner = timerOwner;
    }
}
