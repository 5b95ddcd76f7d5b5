/*
 * Continuation that turns a task's SessionConfig result into a SessionCredentialsSource. The
 * source is built from that config plus the stored DataStorage, CallbackData and
 * ConnectionCredentials. These three values are fixed at construction and reused for every call.
 */
package app.connection.test;

import bolts.Continuation;
import bolts.Task;

import androidx.annotation.NonNull;

import app.sdk.core.model.DataStorage;
import app.sdk.remote.config.credentials.ConnectionCredentials;
import app.model.CallbackData;

import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.SessionConfig;

import java.util.Objects;

public final class SessionCredentialsFactory implements Continuation {

    @NonNull public final DataStorage storage;
    @NonNull public final CallbackData sessionStore;
    @NonNull public final ConnectionCredentials tokenSource;

    public SessionCredentialsFactory(@NonNull DataStorage storage,
            @NonNull CallbackData sessionStore,
            @NonNull ConnectionCredentials tokenSource
    ) {
        this.storage = storage;
        this.sessionStore = sessionStore;
        this.tokenSource = tokenSource;
    }

    @Override
    public Object then(@NonNull Task sourceTask) {
        SessionConfig config = (SessionConfig) sourceTask.getResult();
        // A faulted or cancelled antecedent has a null result, so requireNonNull throws
        // NullPointerException here instead of building a source.
        return new HydraCredentialsSource.SessionCredentialsSource(storage, Objects.requireNonNull(config),
                sessionStore, tokenSource);
    }
}
