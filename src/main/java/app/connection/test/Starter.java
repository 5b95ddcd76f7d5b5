package app.connection.test;

import com.anchorfree.partner.api.ClientInfo;

import bolts.Continuation;
import bolts.Task;

/**
 * Fills the session params with the config and client info of the last start, read on the store's
 * executor.
 */
public final class Starter implements Continuation {
    public final UnifiedSdkCore core;

    public Starter(UnifiedSdkCore core) {
        this.core = core;
    }

    @Override
    public Object then(Task task) {
        // The previous step's result must be SessionParams, or the cast throws.
        ConnectRequest.SessionParams params = (ConnectRequest.SessionParams) task.getResult();
        SdkSession session = core.settings;
        // The config is loaded first, then the client info, on the store's executor. A loader
        // exception faults the returned task.
        return Task.call(() -> {
            params.config = new LastConfigLoader(session).call();
            params.clientInfo = (ClientInfo) new ClientInfoLoader(session).call();
            return params;
        }, session.executor);
    }
}
