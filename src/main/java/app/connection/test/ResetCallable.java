/*
 * Callable that clears the provider's credentials cache, if one exists, and returns null.
 */
package app.connection.test;

import androidx.annotation.NonNull;

import app.sdk.remote.config.cache.CredentialsCache;
import app.sdk.remote.config.provider.RemoteConfigProvider;

import java.util.concurrent.Callable;

public final class ResetCallable implements Callable<Object> {

    @NonNull public final SessionContext state;

    public ResetCallable(@NonNull SessionContext state) {
        this.state = state;
    }

    @Override
    public Object call() {
        // Locks on state.runtime so the cache read and reset do not interleave with other code
        // synchronized on the same object.
        synchronized (state.runtime) {
            CredentialsCache cache = ((RemoteConfigProvider) state.runtime).cache;
            if (cache != null) {
                cache.reset();
            }
            return null;
        }
    }
}
