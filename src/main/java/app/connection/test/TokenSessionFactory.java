/*
 * Stateless continuation, shared through INSTANCE, that builds a SessionApiTransport around the
 * TransportSession produced by the previous task.
 */
package app.connection.test;

import java.util.Objects;

import app.connection.sdk.api.transport.SessionApiTransport;
import bolts.Continuation;
import bolts.Task;

public final class TokenSessionFactory implements Continuation {

    public static final TokenSessionFactory INSTANCE = new TokenSessionFactory();

    @Override
    public final Object then(Task task) {
        SessionApiTransport.Builder builder = new SessionApiTransport.Builder();
        TransportSession session = (TransportSession) task.getResult();
        // A failed previous task leaves the result null, so this throws and the chained task fails
        // instead of holding a transport with no session.
        Objects.requireNonNull(session);
        builder.session = session;
        return new SessionApiTransport(builder);
    }
}
