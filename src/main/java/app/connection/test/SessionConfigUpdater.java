/*
 * Continuation that restarts a session from the SessionConfig produced by the previous task,
 * setting the reason "a_network" and passing ConnectListener.EMPTY as the listener. A null config
 * is skipped, and the task always yields null.
 */
package app.connection.test;

import com.anchorfree.sdk.SessionConfig;

import bolts.Continuation;
import bolts.Task;
import app.vpn.callback.ConnectListener;

public final class SessionConfigUpdater implements Continuation {
    public final SessionLauncher parent;

    @Override
    public final Object then(Task message) {
        SessionLauncher sessionLauncher = this.parent;
        SessionConfig sessionConfig = (SessionConfig) message.getResult();
        if (sessionConfig != null) {
            sessionConfig.updateReason("a_network");
            sessionLauncher.instance.session.startSession(sessionConfig, ConnectListener.EMPTY);
        }
        return null;
    }

    public SessionConfigUpdater(SessionLauncher parent) {
        this.parent = parent;
    }
}
