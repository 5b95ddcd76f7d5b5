package app.connection.test;

import app.connection.api.backend.session.SessionState;
import app.connection.api.client.repository.ApiRepository;
import app.connection.core.ServiceConfig;
import app.sdk.remote.config.provider.RemoteConfigProvider;
import service.ipc.task.Logger;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.exceptions.PartnerApiException;

import java.util.concurrent.Executor;

/**
 * What one backend client works with: its partner client, the preference store, its settings,
 * the retry runner, the runtime that makes its calls, its traffic state, and the executor its
 * results are reported on.
 */
public class SessionContext {
    /**
     * One logger tag is shared by every context.
     */
    public static final Logger LOGGER = new Logger("PartnerApi");

    public final ClientInfo clientInfo;
    public final ConfigSource storage;
    public final ServiceConfig config;
    public final SettingsReader retrySettings;
    public final RetryRepository retryRunner;
    public final RemoteConfigProvider runtime;
    /**
     * The repository RequestFactory requests on. Compile-only: nothing in the tree sets it.
     */
    public ApiRepository apiRepository;
    public final SessionState sessionState;
    public final Executor executor;
    public final Executor callbackExecutor;

    public SessionContext(ClientInfo clientInfo, ConfigSource storage, ServiceConfig config, RetryRepository retryRunner,
            RemoteConfigProvider runtime, SessionState sessionState, Executor callbackExecutor) {
        this.clientInfo = clientInfo;
        this.storage = storage;
        this.config = config;
        // retrySettings is taken from the given ServiceConfig, so the two always match.
        this.retrySettings = config.settings;
        this.retryRunner = retryRunner;
        this.runtime = runtime;
        this.sessionState = sessionState;
        // Both executors are set to callbackExecutor, so calls and their results run on the same
        // executor.
        this.executor = callbackExecutor;
        this.callbackExecutor = callbackExecutor;
    }

    public String getSessionId() {
        // Read from the runtime on every call, so a changed session id shows at once.
        return runtime.sessionId;
    }

    /**
     * Whether the backend's error is the given result code.
     */
    public static boolean hasErrorContent(PartnerApiException error, String content) {
        // A null content throws NullPointerException. A backend error with null content gives
        // false.
        return content.equals(error.getContent());
    }
}
