package app.connection.test;

import java.util.Objects;

import app.connection.sdk.api.transport.SessionApiTransport;
import app.connection.tasks.AsyncStep;
import app.connection.tasks.Message;

/**
 * Stateless and shared through INSTANCE. It builds a SessionApiTransport from a finished
 * TransportSession.
 */
public final class TokenSessionFactory implements AsyncStep {

    public static final TokenSessionFactory INSTANCE = new TokenSessionFactory();

    @Override
    public final Object then(Message n) {
        SessionApiTransport.Builder builder = new SessionApiTransport.Builder();
        TransportSession session = (TransportSession) n.getResult();
        // A failed or empty session task throws here, so the connect task fails too.
        Objects.requireNonNull(session);
        builder.session = session;
        return new SessionApiTransport(builder);
    }
}
