/*
 * Runs once ConnectParams are ready. It loads the middleware config on the repository's executor,
 * validates it with PatcherValidationStep on the shared single-thread executor, then hands off to
 * CredentialsLoadStep, whose task resolves to the provider's ResultValue.
 */
package app.transport.connect;

import app.core.sdk.MiddlewareConfigLoader;
import app.core.sdk.SessionRepository;
import app.core.sdk.TransportFactory;
import bolts.Task;
import bolts.Continuation;

import java.util.Objects;

public final class LoadTransportStep implements Continuation {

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
    public final Object then(Task task) throws Exception {
        if (task.isFaulted()) {
            // Rethrowing keeps an earlier failure as the fault that ConnectResultHandler reports.
            throw task.getError();
        }
        ConnectParams params = (ConnectParams) task.getResult();
        Objects.requireNonNull(params);
        SessionRepository repository = source.repository;
        // If validation throws, the task is faulted and CredentialsLoadStep passes the error on
        // without calling the provider.
        return Task
                .call(new MiddlewareConfigLoader(repository), repository.executor)
                .continueWith(
                        new PatcherValidationStep(source, key, restart, factory),
                        SwitchableCredentialsSource.executor,
                        null)
                .continueWithTask(new CredentialsLoadStep(source, params));
    }
}
