package app.connection.test;

import AUZ.aUx.aux.COMK;
import AUZ.aUx.aux.ComN;

import androidx.annotation.NonNull;

import app.vpn.callback.ConnectListener;
import vpn.exceptions.Converter;

/**
 * Calls exactly one of onError or complete.
 */
public final class CompletionNotifier implements COMK {

    @NonNull public final ConnectListener callback;

    public CompletionNotifier(@NonNull ConnectListener callback) {
        this.callback = callback;
    }

    @Override
    public Object aux(@NonNull ComN message) {
        if (message.CoB()) {
            Converter exception = Converter.cast(message.CoY());
            callback.onError(exception);
        } else {
            callback.complete();
        }
        // Returns null in both cases, so a failure does not propagate further.
        return null;
    }
}
