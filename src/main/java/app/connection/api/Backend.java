package app.connection.api;

import android.os.Bundle;

import app.account.model.AvailableCountries;
import app.account.model.RemainingTraffic;
import app.account.model.User;
import app.auth.model.AuthMethod;
import app.connection.test.CredentialsFetch;
import app.connection.test.ErrorReporter;
import app.connection.test.LoadStateTask;
import app.connection.test.LoginTask;
import app.connection.test.LoginTokenSaver;
import app.connection.test.RemainingTrafficTask;
import app.connection.test.ResetCallable;
import app.connection.test.ServiceCallbacks;
import app.connection.test.SessionContext;
import app.connection.vpn.api.model.CredentialsRequestBody;
import app.connection.vpn.api.response.SessionInfo;
import app.model.CallbackData;
import app.sdk.remote.config.provider.RemoteConfigProvider;
import app.vpn.callback.ResultCallback;
import bolts.Continuation;
import bolts.Task;

import java.util.Collections;

/**
 * The backend client of one partner client: every call reports its outcome to the callback on
 * the context's callback executor. Calls other than the login need the access token it stored.
 */
public class Backend implements ServiceCallbacks {

    /**
     * The transport credentials are asked for when the caller names none.
     */
    public static final String DEFAULT_TRANSPORT = "hydra";

    public final SessionContext context;

    public Backend(SessionContext context) {
        this.context = context;
    }

    /**
     * Credentials for the request's country: the ones already loaded for the same request, else
     * new ones from the backend.
     */
    @Override
    public void getCredentials(CredentialsRequestBody body, ResultCallback<SessionInfo> callback) {
        // Starts from a completed task so the fetch runs as a continuation; ErrorReporter then
        // hands the result or the error to the callback on the callback executor.
        Task.forResult(null)
                .continueWithTask(new CredentialsFetch(context, body))
                .continueWith(new ErrorReporter(callback), context.callbackExecutor, null);
    }

    /**
     * Credentials for any country, as getCredentials(body, callback) with an empty country.
     */
    @Override
    public void getCredentials(ResultCallback<SessionInfo> callback) {
        // An empty country asks for credentials of any country, over the default transport.
        getCredentials(new CredentialsRequestBody("", DEFAULT_TRANSPORT), callback);
    }

    /**
     * Whether the client is logged in: it has an access token that the backend still takes.
     */
    @Override
    public void isLoggedIn(ResultCallback<Boolean> callback) {
        // The callback goes into LoadStateTask itself; this chain adds no reporting step.
        Task.forResult(null).continueWithTask(new LoadStateTask(context, callback));
    }

    /**
     * The remaining traffic of the logged-in user.
     */
    @Override
    public void getRemainingTraffic(ResultCallback<RemainingTraffic> callback) {
        // As in isLoggedIn, the task is given the callback and reports to it.
        Task.forResult(null).continueWithTask(new RemainingTrafficTask(context, callback));
    }

    /**
     * The countries the backend has servers in.
     */
    @Override
    public void getCountries(ResultCallback<AvailableCountries> callback) {
        final RemoteConfigProvider runtime = context.runtime;
        // load() yields the access token, which the request sends as access_token; parsing runs on
        // the runtime's executor. An onSuccess step passes a failure through untouched, so any
        // error reaches ErrorReporter.
        runtime.load()
                .onSuccessTask(token -> runtime.get("user/countries", Collections.singletonMap("access_token", token.getResult())))
                .onSuccess((Continuation<CallbackData, AvailableCountries>) answer -> runtime.parse(answer.getResult(), AvailableCountries.class), runtime.executor)
                .continueWith(new ErrorReporter(callback), context.callbackExecutor, null);
    }

    /**
     * Logs in with the auth method; the user's access token is stored for the later calls, and
     * credentials loaded before are dropped.
     */
    @Override
    public void login(AuthMethod authMethod, ResultCallback<User> callback) {
        // The reset runs first, so older credentials are dropped before the login. The token is
        // saved only if the login task succeeds.
        Task.call(new ResetCallable(context), context.runtime.executor)
                .continueWithTask(new LoginTask(context, authMethod, new Bundle(), callback))
                .onSuccess(new LoginTokenSaver(context, authMethod), context.executor);
    }

    /**
     * The client's remote config as the backend answers it.
     */
    @Override
    public void getRemoteConfig(ResultCallback<CallbackData> callback) {
        final RemoteConfigProvider runtime = context.runtime;
        // The answer reaches the callback unparsed.
        runtime.load()
                .onSuccessTask(token -> runtime.get("user/config", Collections.singletonMap("access_token", token.getResult())))
                .continueWith(new ErrorReporter(callback), context.callbackExecutor, null);
    }
}
