/*
 * Retry-step factory that loads remote config for one credentials request. Each loadNext call
 * builds a cache key from the request, stores it on the provider's shared config loader and logs
 * it. It then runs LoadCallable on the provider's executor and hands that task to LoadResultTask.
 */
package app.connection.test;

import bolts.Task;

import androidx.annotation.NonNull;

import app.sdk.remote.config.provider.ConfigLoader;
import app.sdk.remote.config.provider.LoadCallable;
import app.sdk.remote.config.provider.LoadResultTask;
import app.sdk.remote.config.provider.RemoteConfigProvider;
import app.connection.vpn.api.model.CredentialsRequestBody;

public final class LoadConfigTask implements RetryRepository.TaskFactory {

    @NonNull public final SessionContext state;
    @NonNull public final CredentialsRequestBody params;

    public LoadConfigTask(@NonNull SessionContext state, @NonNull CredentialsRequestBody params) {
        this.state = state;
        this.params = params;
    }

    @Override
    public Task loadNext(int retryCount) {
        RemoteConfigProvider runtime = (RemoteConfigProvider) state.runtime;
        ConfigLoader config = runtime.configLoader;
        String prefix = params.prefix();
        String name = params.name();
        String suffix = params.suffix();
        ConfigLoader loader = config;
        // The key is prefix + name + suffix, so "a", "b" and "c" give "abc". Any null part throws
        // NullPointerException, and each call overwrites the loader's previous key.
        String key = loader.cacheKey = prefix.concat(name.concat(suffix));
        ConfigLoader.LOGGER.debug(null, "Will load for %s", key);
        // Loading runs on runtime.executor, and result handling then on the same thread.
        return Task.call(new LoadCallable(runtime, params), runtime.executor)
                .continueWithTask(new LoadResultTask(runtime, params));
    }
}
