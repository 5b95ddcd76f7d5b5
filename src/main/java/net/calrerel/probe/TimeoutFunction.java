/*
 * Continuation that waits until an absolute wall-clock deadline and then yields the task it
 * received, using a delay that the token can cancel.
 */
package net.calrerel.probe;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

public final class TimeoutFunction implements Continuation {
    public final long deadlineMillis;
    public final CancellationToken cancellationToken;

    @Override
    public final Object then(Task task) {
        // A deadline already passed clamps to a zero delay instead of a negative one.
        Task delayTask = Task.delay(Math.max(0L, deadlineMillis - System.currentTimeMillis()),
                cancellationToken);
        // Once the delay completes, the continuation produces the original task.
        return delayTask.onSuccessTask(new ConstantValueFunction(task));
    }

    public TimeoutFunction(long deadlineMillis, CancellationToken cancellationToken) {
        this.deadlineMillis = deadlineMillis;
        this.cancellationToken = cancellationToken;
    }
}
