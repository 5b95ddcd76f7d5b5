/*
 * Looks up the provider's credentials cache under the request's key, and a null result makes
 * LoadResultTask fetch from the backend instead.
 */
package app.sdk.remote.config.provider;

import app.connection.vpn.api.model.CredentialsRequestBody;
import app.connection.vpn.api.response.SessionInfo;

import java.util.concurrent.Callable;

/**
 * The credentials already loaded for the request, or null.
 */
public final class LoadCallable implements Callable<SessionInfo> {
    public final RemoteConfigProvider runtime;
    public final CredentialsRequestBody body;

    public LoadCallable(RemoteConfigProvider runtime, CredentialsRequestBody body) {
        this.runtime = runtime;
        this.body = body;
    }

    @Override
    public SessionInfo call() {
        // The key is prefix, name and suffix joined with no separator, the same key LoadResultTask
        // stores under.
        return runtime.cache.get(body.prefix() + body.name() + body.suffix());
    }
}
