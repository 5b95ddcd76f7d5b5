package app.config;

import vpn.exceptions.Converter;
import app.client.core.route.result.ResultValue;
import bolts.Continuation;
import bolts.Task;
import app.client.core.callback.CompletionCallback;

import java.util.Objects;

/**
 * Turns a Message into a success or error call on the wrapped callback.
 */
public final class CallbackAdapter implements Continuation {

    public final CompletionCallback callback;

    public CallbackAdapter(CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object then(Task v) {
        CompletionCallback callback = this.callback;
        if (v.isFaulted()) {
            // Error payloads go through Converter.cast before onError.
            callback.onError(Converter.cast(v.getError()));
        } else {
            ResultValue value = (ResultValue) v.getResult();
            // A successful message with a null value throws NullPointerException here instead of
            // calling onSuccess.
            Objects.requireNonNull(value);
            callback.onSuccess(value);
        }
        // Always returns null, whatever the result.
        return null;
    }
}
