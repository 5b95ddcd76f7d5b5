package app.connection.api.client.repository;

import app.model.VpnProtocol;
import bolts.Continuation;
import bolts.Task;

/**
 * The request made on a prepared repository (RequestFactory). Compile-only: the request itself is
 * not in the tree, so this does nothing.
 */
public final class RepositoryRequestTask implements Continuation {
    public final ApiRepository repository;
    public final VpnProtocol protocol;

    public RepositoryRequestTask(ApiRepository repository, VpnProtocol protocol) {
        this.repository = repository;
        this.protocol = protocol;
    }

    @Override
    public Object then(Task task) {
        // Returning null completes the next task in the chain with a null result.
        return null;
    }
}
