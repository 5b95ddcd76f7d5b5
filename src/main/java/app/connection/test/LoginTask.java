/*
 * Continuation that runs the login through the session's retry runner under the name "login". Each
 * attempt is built by ChainedLoadTask from the stored auth method and extras, up to the configured
 * retry count, with ErrorMapper passed to the runner. The outcome then goes to ErrorReporter for
 * the result callback on the session executor.
 */
package app.connection.test;

import android.os.Bundle;

import app.auth.model.AuthMethod;
import app.vpn.callback.ResultCallback;
import bolts.Task;
import bolts.Continuation;

public final class LoginTask implements Continuation {

    public final SessionContext state;
    public final AuthMethod authMethod;
    public final Bundle extras;
    public final ResultCallback handler;

    public LoginTask(SessionContext state, AuthMethod authMethod, Bundle extras, ResultCallback handler) {
        this.state = state;
        this.authMethod = authMethod;
        this.extras = extras;
        this.handler = handler;
    }

    @Override
    public final Object then(Task task) {
        SessionContext state = this.state;
        AuthMethod authMethod = this.authMethod;
        Bundle extras = this.extras;
        ResultCallback handler = this.handler;
        // The incoming task is ignored; the returned task finishes only after ErrorReporter has
        // run, so chained steps wait for the login to be reported.
        return state.retryRunner.run(
            "login",
            new ChainedLoadTask(state, authMethod, extras),
            state.config.getRetryCount(),
            ErrorMapper.INSTANCE
        )
        .continueWith(new ErrorReporter(handler), state.executor, null);
    }
}
