package net.calrerel.probe;

import bolts.Task;
import bolts.Continuation;

public final class PingErrorCallback implements Continuation {
    public final PingCommandTest pinger;

    public PingErrorCallback(PingCommandTest pinger) {
        this.pinger = pinger;
    }

    /**
     * Only logs a failure to start the ping; a successful task is ignored, and null is always
     * returned.
     */
    @Override
    public final Object then(final Task task) {
        if (task.isFaulted()) {
            pinger.logger.error(null, "Error by starting ping command", task.getError());
        }
        return null;
    }
}
