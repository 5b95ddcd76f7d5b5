package app.connection.test;

import AUZ.aUx.aux.COMK;
import AUZ.aUx.aux.ComN;

import androidx.annotation.NonNull;

import app.vpn.callback.ResultCallback;
import vpn.exceptions.Converter;

import com.anchorfree.sdk.HydraCredentialsSource;

import java.util.Objects;

/**
 * Delivers the task outcome to callback and returns null.
 */
public final class CredentialsCallback implements COMK {

    @NonNull public final ResultCallback callback;

    public CredentialsCallback(@NonNull ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object aux(@NonNull ComN user) {
        String patchKey = HydraCredentialsSource.EXTRA_LOCAL_CONFIG_PATCH;
        // Unlike ErrorReporter, a failure is not rethrown here.
        if (user.CoB()) {
            callback.onError(Converter.cast(user.CoY()));
        } else {
            // A null result throws NullPointerException before onSuccess runs.
            callback.onSuccess(Objects.requireNonNull(user.cOP()));
        }
        return null;
    }
}
