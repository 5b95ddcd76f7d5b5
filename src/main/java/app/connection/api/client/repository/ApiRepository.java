package app.connection.api.client.repository;

import bolts.Task;

/**
 * The backend repository a request is made on once it is prepared (RequestFactory). Compile-only:
 * nothing in the tree provides one.
 */
public interface ApiRepository {
    /**
     * A raw Task, so the repository's result type is not fixed here.
     */
    Task prepare();
}
