package app.connection.test;

import AUZ.aUx.aux.COMK;
import AUZ.aUx.aux.ComN;

import androidx.annotation.NonNull;

import app.vpn.callback.ResultCallback;
import vpn.exceptions.Converter;

import java.util.Objects;

/**
 * Reports the outcome to callback while passing it on down the chain.
 */
public final class ErrorReporter implements COMK {

    @NonNull
    public final ResultCallback callback;

    public ErrorReporter(@NonNull ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object aux(@NonNull ComN message) throws Exception {
        // On failure, onError runs first and CoY() is then rethrown so later steps still see the
        // failure.
        if (message.CoB()) {
            callback.onError(Converter.cast(message.CoY()));
            throw message.CoY();
        }
        Object result = message.cOP();
        // A null result throws NullPointerException before onSuccess runs.
        callback.onSuccess(Objects.requireNonNull(result));
        return result;
    }
}
