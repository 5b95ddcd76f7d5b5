package app.connection.test;

import bolts.Continuation;
import bolts.Task;

import androidx.annotation.NonNull;

import vpn.exceptions.CorruptedConfigException;
import app.sdk.remote.config.credentials.ConnectionCredentials;


/**
 * Passes credentials on, or turns a failure into an exception.
 */
public final class CredentialsValidator implements Continuation {

    public static final CredentialsValidator INSTANCE = new CredentialsValidator();

    @Override
    public Object then(@NonNull Task credentialsTask) throws Exception {
        ConnectionCredentials credentials = (ConnectionCredentials) credentialsTask.getResult();
        // Order matters: a null value counts as corruption only when isFaulted() is false.
        if (!credentialsTask.isFaulted() && (credentials == null)) {
            throw new CorruptedConfigException(new RuntimeException("Creds are null"));
        } else if (credentialsTask.isFaulted()) {
            // The task's own error is rethrown as is.
            throw credentialsTask.getError();
        }
        return credentials;
    }
}
