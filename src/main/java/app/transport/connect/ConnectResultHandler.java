package app.transport.connect;

import app.core.tasks.Message;
import app.core.tasks.MessageTask;
import app.vpn.callback.ResultCallback;
import vpn.exceptions.Converter;
import app.core.transport.provider.credentials.ResultValue;

import java.util.Objects;

/**
 * Final step of load. It turns the chain's outcome into a single callback call on the shared
 * single-thread executor.
 */
public final class ConnectResultHandler implements MessageTask {

    public final ResultCallback callback;

    public ConnectResultHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object run(Message message){
        if (message.isFailed()) {
            callback.onError(Converter.cast(message.getError()));
        } else {
            ResultValue result = (ResultValue) message.getResult();
            // A success without a value throws here instead of reaching the callback.
            Objects.requireNonNull(result);
            callback.onSuccess(result);
        }
        return null;
    }
}
