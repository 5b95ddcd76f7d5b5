/*
 * Bolts continuation that ignores its input task and starts a credentials load through the
 * session's retry runner.
 */
package app.connection.test;

import app.connection.vpn.api.model.CredentialsRequestBody;
import bolts.Task;
import bolts.Continuation;

public final class CredentialsFetch implements Continuation {
    public final SessionContext session;
    public final CredentialsRequestBody credentialsRequest;

    @Override
    public final Object then(Task task) {
        SessionContext sessionContext = this.session;
        CredentialsRequestBody credentialsRequestBody = this.credentialsRequest;
        boolean enabled = sessionContext.config.isEnabled();
        // The load runs under the name "credentials" and receives the config's enabled flag.
        // Retries are governed by NetworkErrorHandler and the session's retry settings. The
        // returned task becomes this continuation's result.
        return sessionContext.retryRunner.load("credentials", new LoadConfigTask(sessionContext, credentialsRequestBody), enabled, new ConfigSource.RetryPolicy(NetworkErrorHandler.instance, sessionContext.retrySettings));
    }

    public CredentialsFetch(SessionContext sessionContext, CredentialsRequestBody credentialsRequestBody) {
        this.session = sessionContext;
        this.credentialsRequest = credentialsRequestBody;
    }
}
