package app.config;

import vpn.exceptions.Converter;
import app.client.core.route.result.ResultValue;
import app.client.task.MessageHandler;
import app.client.task.Message;
import app.client.core.callback.CompletionCallback;

import java.util.Objects;

/**
 * Turns a Message into a success or error call on the wrapped callback.
 */
public final class CallbackAdapter implements MessageHandler {

    public final CompletionCallback callback;

    public CallbackAdapter(CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object handle(Message v) {
        CompletionCallback callback = this.callback;
        if (v.isError()) {
            // Error payloads go through Converter.cast before onError.
            callback.onError(Converter.cast(v.getPayload()));
        } else {
            ResultValue value = (ResultValue) v.getValue();
            // A successful message with a null value throws NullPointerException here instead of
            // calling onSuccess.
            Objects.requireNonNull(value);
            callback.onSuccess(value);
        }
        // Always returns null, whatever the result.
        return null;
    }
}
