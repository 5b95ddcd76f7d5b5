/*
 * Retry factory that builds one API request attempt: it asks the repository to prepare, then on
 * success runs RepositoryRequestTask for the stored VpnProtocol.
 */
package app.connection.test;

import app.model.VpnProtocol;
import app.connection.api.client.repository.ApiRepository;
import app.connection.api.client.repository.RepositoryRequestTask;
import bolts.Task;

public final class RequestFactory implements RetryRunner.TaskFactory {

    public final SessionContext state;
    public final VpnProtocol requester;

    public RequestFactory(SessionContext state, VpnProtocol requester) {
        this.state = state;
        this.requester = requester;
    }

    /**
     * The retry number is ignored, so every attempt is built the same way, and each call starts a
     * fresh prepare.
     */
    @Override
    public final Task create(int retryNumber) {
        SessionContext state = this.state;
        VpnProtocol requester = this.requester;
        ApiRepository repository = (ApiRepository) state.apiRepository;
        Task ready = repository.prepare();
        RepositoryRequestTask request = new RepositoryRequestTask(
            repository,
            requester
        );
        // onSuccessTask skips the request when prepare faults or is cancelled, passing that
        // failure on to the retry runner.
        return ready.onSuccessTask(
            request
        );
    }
}
