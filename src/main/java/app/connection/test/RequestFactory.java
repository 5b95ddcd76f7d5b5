package app.connection.test;

import app.model.VpnProtocol;
import app.connection.api.client.repository.ApiRepository;
import app.connection.api.client.repository.RepositoryRequestTask;
import app.connection.tasks.Message;
import app.connection.tasks.SuccessContinuation;

public final class RequestFactory implements RetryRunner.TaskFactory {

    public final SessionContext state;
    public final VpnProtocol requester;

    public RequestFactory(SessionContext state, VpnProtocol requester) {
        this.state = state;
        this.requester = requester;
    }

    @Override
    public final Message create(int retryNumber) {
        SessionContext state = this.state;
        VpnProtocol requester = this.requester;
        ApiRepository repository = (ApiRepository) state.apiRepository;
        Message ready = repository.prepare();
        RepositoryRequestTask request = new RepositoryRequestTask(
            repository,
            requester
        );
        return ready.continueWithTask(
            new SuccessContinuation(ready, null, request),
            Message.DEFAULT_EXECUTOR, null
        );
    }
}
