/*
 * Runs as a bolts continuation after the task that builds the login form, fills that form in place
 * and hands it to the provider's post, whose task becomes this continuation's result.
 */
package app.sdk.remote.config.provider;

import android.os.Bundle;

import app.auth.model.AuthMethod;
import app.model.CallbackData;
import bolts.Continuation;
import bolts.Task;

import java.util.Map;

/**
 * Sends the login: the prepared form with the auth method, its token when it has one, and the
 * string extras.
 */
public final class CredentialsTask implements Continuation<Map<String, String>, Task<CallbackData>> {
    public final RemoteConfigProvider runtime;
    public final AuthMethod authMethod;
    public final Bundle extras;

    public CredentialsTask(RemoteConfigProvider runtime, AuthMethod authMethod, Bundle extras) {
        this.runtime = runtime;
        this.authMethod = authMethod;
        this.extras = extras;
    }

    @Override
    public Task<CallbackData> then(Task<Map<String, String>> prepared) {
        // The form map is changed in place, and extras go in before the fixed fields, so an extra
        // named auth_method or access_token is overwritten below.
        Map<String, String> form = prepared.getResult();
        for (String key : extras.keySet()) {
            String value = extras.getString(key);
            // Only string extras are copied, because getString gives null for a key that holds
            // another type, and those keys are skipped.
            if (value != null) {
                form.put(key, value);
            }
        }
        form.put("auth_method", authMethod.type);
        // Without a token the form carries the auth method alone.
        if (authMethod.accessToken != null) {
            form.put("access_token", authMethod.accessToken);
        }
        return runtime.post("user/login", form);
    }
}
