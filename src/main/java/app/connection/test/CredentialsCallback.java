/*
 * Continuation that passes a finished task's outcome to a ResultCallback: a fault goes to onError
 * as a VpnException, otherwise the result goes to onSuccess.
 */
package app.connection.test;

import bolts.Continuation;
import bolts.Task;

import androidx.annotation.NonNull;

import app.vpn.callback.ResultCallback;
import vpn.exceptions.VpnException;


import java.util.Objects;

public final class CredentialsCallback implements Continuation {

    @NonNull public final ResultCallback callback;

    public CredentialsCallback(@NonNull ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object then(@NonNull Task user) {
        if (user.isFaulted()) {
            callback.onError(VpnException.cast(user.getError()));
        } else {
            // A null result, as from a cancelled task, throws NullPointerException here instead of
            // calling onSuccess.
            callback.onSuccess(Objects.requireNonNull(user.getResult()));
        }
        return null;
    }
}
