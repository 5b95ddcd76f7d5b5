package app.connection.test;

import java.util.Objects;

import app.connection.task.Message;
import app.connection.task.MessageTask;

public final class ConnectionCheckTask implements MessageTask {

    public final TimerOwner owner;

    @Override
    public final Object run(Message it) {
        // A null owner fails here, even when the payload would schedule nothing.
        Objects.requireNonNull(owner);
        boolean isTrue;
        // Compared by identity with Boolean.TRUE, so a null or false payload schedules nothing.
        if (it.getPayload() == Boolean.TRUE) {
            isTrue = true;
        } else {
            isTrue = false;
        }
        if (isTrue) {
            // owner.probe must be a ProbeOwner, or this cast throws.
            Queue queue = ((ProbeOwner) owner.probe).handler.getQueue();
            DelayedScheduler task = new DelayedScheduler(owner);
            queue.enqueue(task, Message.DEFAULT, null);
        }
        return null;
    }

    public ConnectionCheckTask(TimerOwner taskPayload) {
        this.owner = taskPayload;
    }
}
