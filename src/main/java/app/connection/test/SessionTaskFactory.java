/*
 * Continuation that turns a loaded TransportConfig into a TransportSession for the owning
 * ClientSession, reusing its context and listener and passing null as the fourth argument.
 */
package app.connection.test;

import app.connection.core.transport.tunnel.TransportConfig;
import bolts.Continuation;
import bolts.Task;

public final class SessionTaskFactory implements Continuation {
    public final ClientSession session;

    public SessionTaskFactory(ClientSession session) {
        this.session = session;
    }

    @Override
    public final Object then(Task task) {
        return new TransportSession(session.context, (TransportConfig) task.getResult(), session.callback, null);
    }
}
