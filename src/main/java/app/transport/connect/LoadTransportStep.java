package app.transport.connect;

import app.core.sdk.MiddlewareConfigLoader;
import app.core.sdk.SessionRepository;
import app.core.sdk.TransportFactory;
import app.core.tasks.Message;
import app.core.tasks.MessageTask;

import java.util.Objects;

/**
 * Runs after connect. It loads middleware config on the repository's executor, validates patchers
 * on the shared executor, then loads credentials, each stage waiting for the one before.
 */
public final class LoadTransportStep implements MessageTask {

    public final SwitchableCredentialsSource source;
    public final String key;
    public final boolean restart;
    public final TransportFactory factory;

    public LoadTransportStep(SwitchableCredentialsSource source,
                             String key,
                             boolean restart,
                             TransportFactory factory) {
        this.source = source;
        this.key = key;
        this.restart = restart;
        this.factory = factory;
    }

    @Override
    public final Object run(Message message) throws Exception {
        // Rethrowing keeps the first error, so none of the later stages run.
        if (message.isFailed()) {
            throw message.getError();
        }
        ConnectParams params = (ConnectParams) message.getResult();
        Objects.requireNonNull(params);
        SessionRepository repository = source.config;
        return Message
                .submit(new MiddlewareConfigLoader(repository), repository.executor)
                .thenOn(
                        new PatcherValidationStep(source, key, restart, factory),
                        SwitchableCredentialsSource.executor,
                        null)
                .then(new CredentialsLoadStep(source, params), Message.EXECUTOR, null);
    }
}
