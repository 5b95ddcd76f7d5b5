package net.calrerel.probe;

import app.net.tasks.CancellationToken;
import app.net.tasks.Continuation;
import app.net.tasks.ContinuationWrapper;
import app.net.tasks.Message;
import app.net.tasks.TaskSettings;

public final class TimeoutFunction implements Continuation {
    public final long deadlineMillis;
    public final CancellationToken cancellationToken;

    @Override
    public final Object apply(Message n) {
        // Waits out what remains until deadlineMillis, clamped at zero, so a past deadline gives
        // an immediate delay, e.g. 500 ms left gives a 500 ms delay.
        Message delayTask = Message.delay(Math.max(0L, deadlineMillis - System.currentTimeMillis()),
                TaskSettings.INSTANCE.scheduler, cancellationToken);
        // Once the delay completes, the continuation produces the original message n.
        return delayTask.continueWith(new ContinuationWrapper(delayTask, null, new ConstantValueFunction(n)),
                Message.CONTINUATION_EXECUTOR, null);
    }

    public TimeoutFunction(long deadlineMillis, CancellationToken cancellationToken) {
        this.deadlineMillis = deadlineMillis;
        this.cancellationToken = cancellationToken;
    }
}
