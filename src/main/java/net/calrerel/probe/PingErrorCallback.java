package net.calrerel.probe;

import net.calrerel.tasks.Message;
import net.calrerel.tasks.MessageContinuation;

public final class PingErrorCallback implements MessageContinuation {
    public final PingCommandTest pinger;

    public PingErrorCallback(PingCommandTest pinger) {
        this.pinger = pinger;
    }

    /**
     * Only logs a failure to start the ping; a successful message is ignored, and null is always
     * returned.
     */
    @Override
    public final Object then(final Message message) {
        final PingCommandTest pinger = this.pinger;
        if (message.hasError()) {
            pinger.logger.error(null, "Error by starting ping command", message.getError());
        }
        return null;
    }
}
