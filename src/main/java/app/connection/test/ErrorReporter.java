package app.connection.test;

import bolts.Continuation;
import bolts.Task;

import androidx.annotation.NonNull;

import app.vpn.callback.ResultCallback;
import vpn.exceptions.VpnException;

import java.util.Objects;

/**
 * Reports the outcome to callback while passing it on down the chain.
 */
public final class ErrorReporter implements Continuation {

    @NonNull
    public final ResultCallback callback;

    public ErrorReporter(@NonNull ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object then(@NonNull Task message) throws Exception {
        // On failure, onError runs first and the error is then rethrown so later steps still see the
        // failure.
        if (message.isFaulted()) {
            callback.onError(VpnException.cast(message.getError()));
            throw message.getError();
        }
        Object result = message.getResult();
        // A null result throws NullPointerException before onSuccess runs.
        callback.onSuccess(Objects.requireNonNull(result));
        return result;
    }
}
