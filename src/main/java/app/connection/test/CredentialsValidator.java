package app.connection.test;

import AUZ.aUx.aux.COMK;
import AUZ.aUx.aux.ComN;

import androidx.annotation.NonNull;

import vpn.exceptions.CorruptedConfigException;
import app.sdk.remote.config.credentials.ConnectionCredentials;

import com.anchorfree.sdk.HydraCredentialsSource;

/**
 * Passes credentials on, or turns a failure into an exception.
 */
public final class CredentialsValidator implements COMK {

    public static final CredentialsValidator INSTANCE = new CredentialsValidator();

    @Override
    public Object aux(@NonNull ComN credentialsTask) throws Exception {
        String patchKey = HydraCredentialsSource.EXTRA_LOCAL_CONFIG_PATCH;
        ConnectionCredentials credentials = (ConnectionCredentials) credentialsTask.cOP();
        // Order matters: a null value counts as corruption only when CoB() is false.
        if (!credentialsTask.CoB() && (credentials == null)) {
            throw new CorruptedConfigException(new RuntimeException("Creds are null"));
        } else if (credentialsTask.CoB()) {
            // The original CoY() is rethrown as is.
            throw credentialsTask.CoY();
        }
        return credentials;
    }
}
