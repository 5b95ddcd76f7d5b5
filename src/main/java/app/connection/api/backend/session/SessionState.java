package app.connection.api.backend.session;

import app.account.model.RemainingTraffic;
import app.model.CallbackData;
import app.sdk.remote.config.provider.RemoteConfigProvider;
import bolts.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * The traffic state of the client's user on the backend; load() asks the backend for it again.
 */
public class SessionState {
    public final RemoteConfigProvider runtime;
    /**
     * Volatile, so a value parsed on one thread is seen by readers on another; null until a load
     * is parsed.
     */
    public volatile RemainingTraffic remainingTraffic;

    public SessionState(RemoteConfigProvider runtime) {
        this.runtime = runtime;
    }

    public Task<CallbackData> load() {
        Map<String, String> params = new HashMap<>();
        // The token is read at call time, so a token saved after login is the one sent.
        params.put("access_token", runtime.tokens.getAccessToken());
        params.put("session_id", runtime.sessionId);
        return runtime.get("user/remainingTraffic", params);
    }
}
