/*
 * Continuation that ignores its antecedent and stores the auth method's access token and type
 * under keys suffixed with the session's carrier id, then applies the edit.
 */
package app.connection.test;

import bolts.Continuation;
import bolts.Task;

import androidx.annotation.NonNull;

import app.auth.model.AuthMethod;

public final class LoginTokenSaver implements Continuation {

    @NonNull public final SessionContext state;
    @NonNull public final AuthMethod authMethod;

    public LoginTokenSaver(@NonNull SessionContext state, @NonNull AuthMethod authMethod) {
        this.state = state;
        this.authMethod = authMethod;
    }

    @Override
    public Object then(@NonNull Task connect) {
        ConfigSource.ConfigSection editor = state.storage.getSection();
        // The keys take the form "hydra_login_token:" plus the carrier id, so each carrier keeps
        // its own token. For example, carrier "c1" uses "hydra_login_token:c1".
        editor.putString(String.format("%s:%s", "hydra_login_token", state.clientInfo.getCarrierId()),
                authMethod.accessToken);
        editor.putString(String.format("%s:%s", "hydra_login_type", state.clientInfo.getCarrierId()),
                authMethod.type);
        editor.apply();
        return null;
    }
}
