package app.config;

import vpn.exceptions.VpnException;
import app.client.core.route.result.ResultValue;
import bolts.Continuation;
import bolts.Task;
import app.client.core.callback.CompletionCallback;

import java.util.Objects;

/**
 * Turns a task's outcome into a success or error call on the wrapped callback.
 */
public final class CallbackAdapter implements Continuation {

    public final CompletionCallback callback;

    public CallbackAdapter(CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object then(Task task) {
        CompletionCallback callback = this.callback;
        if (task.isFaulted()) {
            // Error payloads go through VpnException.cast before onError.
            callback.onError(VpnException.cast(task.getError()));
        } else {
            ResultValue value = (ResultValue) task.getResult();
            // A successful task with a null value throws NullPointerException here instead of
            // calling onSuccess.
            Objects.requireNonNull(value);
            callback.onSuccess(value);
        }
        // Always returns null, whatever the result.
        return null;
    }
}
