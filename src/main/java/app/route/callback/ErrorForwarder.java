package app.route.callback;

import app.vpn.callback.ConnectListener;
import vpn.exceptions.Converter;
import app.vpn.tasks.Message;
import app.vpn.tasks.MessageContinuation;

/**
 * Passes the error of a faulted task to the connect listener; other results are ignored.
 */
public final class ErrorForwarder implements MessageContinuation {

    public final ConnectListener callback;

    @Override
    public final Object then(Message message) {
        // Only a faulted task reaches the listener; cancelled and successful results return null
        // without any callback.
        ConnectListener callback = this.callback;

        if (!message.isFaulted()) {
            return null;
        }

        Throwable throwable = message.getError();

        callback.onError(Converter.cast(throwable));

        return null;
    }

    public ErrorForwarder(ConnectListener connectListener) {
        this.callback = connectListener;
    }
}
