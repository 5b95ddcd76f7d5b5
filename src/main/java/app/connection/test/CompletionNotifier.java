/*
 * Continuation that reports a finished task to a ConnectListener: a fault goes to onError as a
 * VpnException, and any other outcome, cancellation included, goes to complete.
 */
package app.connection.test;

import bolts.Continuation;
import bolts.Task;

import androidx.annotation.NonNull;

import app.vpn.callback.ConnectListener;
import vpn.exceptions.VpnException;

public final class CompletionNotifier implements Continuation {

    @NonNull public final ConnectListener callback;

    public CompletionNotifier(@NonNull ConnectListener callback) {
        this.callback = callback;
    }

    @Override
    public Object then(@NonNull Task message) {
        if (message.isFaulted()) {
            VpnException exception = VpnException.cast(message.getError());
            callback.onError(exception);
        } else {
            callback.complete();
        }
        // Returns null, so later steps get no value from here.
        return null;
    }
}
