/*
 * Continuation that, once its antecedent finishes, starts a remote config load and reports the
 * outcome to a ResultCallback. The antecedent's own result and state are not examined. Because
 * ErrorReporter rethrows after onError, the returned task stays faulted when the load or
 * LoadContinuation fails.
 */
package app.connection.test;

import bolts.Continuation;
import bolts.Task;

import androidx.annotation.NonNull;

import app.vpn.callback.ResultCallback;
import app.sdk.remote.config.provider.LoadContinuation;
import app.sdk.remote.config.provider.RemoteConfigProvider;

import java.util.concurrent.Executor;

public final class LoadStateTask implements Continuation {

    @NonNull public final SessionContext state;
    @NonNull public final ResultCallback callback;

    public LoadStateTask(@NonNull SessionContext state, @NonNull ResultCallback callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public Object then(@NonNull Task stateTask) {
        RemoteConfigProvider runtime = (RemoteConfigProvider) state.runtime;
        Task loadTask = runtime.load();
        LoadContinuation continuation = new LoadContinuation(runtime);
        // LoadContinuation runs on the thread that ends the load.
        // ErrorReporter runs on state.callbackExecutor, so callback is invoked there.
        return loadTask.onSuccessTask(continuation)
                .continueWith(new ErrorReporter(callback), state.callbackExecutor, null);
    }
}
