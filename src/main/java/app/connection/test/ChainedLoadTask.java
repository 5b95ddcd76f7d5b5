/*
 * Builds one attempt of a three-step remote config chain for RetryRepository: prepare the
 * provider, fetch credentials for the given auth method and extras, then produce the result. Each
 * loadNext call starts a fresh chain from the same stored state, auth method and extras.
 */
package app.connection.test;

import bolts.Task;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.auth.model.AuthMethod;
import app.sdk.remote.config.provider.CredentialsTask;
import app.sdk.remote.config.provider.PrepareTask;
import app.sdk.remote.config.provider.RemoteConfigProvider;
import app.sdk.remote.config.provider.ResultTask;

import java.util.concurrent.Executor;

public final class ChainedLoadTask implements RetryRepository.TaskFactory {

    @NonNull public final SessionContext state;
    @NonNull public final AuthMethod authMethod;
    @NonNull public final Bundle extras;

    public ChainedLoadTask(@NonNull SessionContext state,
            @NonNull AuthMethod authMethod,
            @NonNull Bundle extras
    ) {
        this.state = state;
        this.authMethod = authMethod;
        this.extras = extras;
    }

    @Override
    public Task loadNext(int retryCount) {
        // state.runtime must be a RemoteConfigProvider, or this cast throws ClassCastException.
        RemoteConfigProvider runtime = (RemoteConfigProvider) state.runtime;
        Task prepareTask = Task.call(new PrepareTask(runtime));
        CredentialsTask credentialsTask = new CredentialsTask(runtime, authMethod, extras);
        Executor executor = runtime.executor;
        // onSuccessTask skips CredentialsTask when preparation faults or is cancelled and passes
        // that outcome on; otherwise CredentialsTask runs on the provider's executor.
        Task connectTask = prepareTask.onSuccessTask(credentialsTask, executor);
        ResultTask resultTask = new ResultTask(runtime);
        Executor resultExecutor = runtime.executor;
        // ResultTask also runs only after the credentials step succeeds, so the returned task
        // holds its value or the first fault in the chain.
        return connectTask.onSuccess(resultTask, resultExecutor);
    }
}
