package app.connection.test;

import com.anchorfree.partner.api.ClientInfo;

import bolts.Continuation;
import bolts.Task;

/**
 * Given the client of the last start: when it is this carrier's, the session config of that start
 * (to be updated), else null.
 */
public final class ClientConfigUpdater implements Continuation {
    public final ClientInfo info;
    public final SdkSession session;

    public ClientConfigUpdater(ClientInfo info, SdkSession session) {
        this.info = info;
        this.session = session;
    }

    @Override
    public Object then(Task lastClient) {
        ClientInfo last = (ClientInfo) lastClient.getResult();
        // No last client, or one of another carrier, yields null: there is no config to update.
        if (last == null || !info.getCarrierId().equals(last.getCarrierId())) {
            return Task.forResult(null);
        }
        // Loads that start's config on the session's executor.
        return Task.call(new LastConfigLoader(session), session.executor);
    }
}
