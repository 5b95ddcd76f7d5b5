/*
 * A task continuation that, when the preceding task produced true, queues a DelayedScheduler for
 * the owner behind the probe handler's task queue; it always returns null.
 */
package app.connection.test;

import java.util.Objects;

import bolts.Task;
import bolts.Continuation;

public final class ConnectionCheckTask implements Continuation {

    public final TimerOwner owner;

    @Override
    public final Object then(Task it) {
        Objects.requireNonNull(owner);
        boolean isTrue;
        // The result is compared by identity, so only the Boolean.TRUE instance counts; null,
        // false or a failed task schedules nothing.
        if (it.getResult() == Boolean.TRUE) {
            isTrue = true;
        } else {
            isTrue = false;
        }
        if (isTrue) {
            Task queue = ((ProbeOwner) owner.probe).handler.getQueue();
            DelayedScheduler task = new DelayedScheduler(owner);
            queue.continueWith(task);
        }
        return null;
    }

    public ConnectionCheckTask(TimerOwner owner) {
        this.owner = owner;
    }
}
