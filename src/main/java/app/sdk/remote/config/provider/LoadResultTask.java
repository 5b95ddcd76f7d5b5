/*
 * The second step of a credentials load takes the cache lookup's task, and either passes it
 * through or fetches user/provide, then parses, caches and records the session id on the
 * provider's executor.
 */
package app.sdk.remote.config.provider;

import app.connection.vpn.api.model.CredentialsRequestBody;
import app.connection.vpn.api.response.SessionInfo;
import app.model.CallbackData;
import bolts.Continuation;
import bolts.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the loaded credentials when there are some; otherwise asks the backend for credentials
 * for the request's country and transport, and keeps them.
 */
public final class LoadResultTask implements Continuation<SessionInfo, Task<SessionInfo>> {
    public final RemoteConfigProvider runtime;
    public final CredentialsRequestBody body;

    public LoadResultTask(RemoteConfigProvider runtime, CredentialsRequestBody body) {
        this.runtime = runtime;
        this.body = body;
    }

    @Override
    public Task<SessionInfo> then(Task<SessionInfo> cached) {
        // On a cache hit the incoming task itself is returned, so no request is made and sessionId
        // keeps its earlier value.
        if (cached.getResult() != null) {
            return cached;
        }
        Map<String, String> params = new HashMap<>();
        // The stored token is sent as it is, and this step makes no login check of its own.
        params.put("access_token", runtime.tokens.getAccessToken());
        params.put("country", body.country);
        params.put("type", body.transport);
        return runtime.get("user/provide", params).onSuccess(new Continuation<CallbackData, SessionInfo>() {
            @Override
            public SessionInfo then(Task<CallbackData> answer) throws Exception {
                // parse throws PartnerApiException on an error answer or one that cannot be read,
                // which fails the returned task before anything is cached.
                SessionInfo credentials = runtime.parse(answer.getResult(), SessionInfo.class);
                runtime.cache.put(body.prefix() + body.name() + body.suffix(), credentials);
                // A null session id is kept as empty, so sessionId is never null.
                runtime.sessionId = credentials.getSessionId() == null ? "" : credentials.getSessionId();
                return credentials;
            }
        }, runtime.executor);
    }
}
