/*
 * Builds its ProbeUploadCallback once in the constructor and hands every continuation call to it
 * unchanged, returning whatever it returns.
 */
package app.connection.test;

import app.connection.vpn.ipc.ConnectionManager;
import app.route.callback.ConnectionState;
import bolts.Continuation;
import bolts.Task;
import service.ipc.client.Status;

import java.util.List;

/**
 * The upload step (ProbeUploadCallback) as ProbeResultsUploader builds it, from the attempt and the
 * connection params.
 */
public final class ConnectionRegistrar implements Continuation {
    public final ProbeUploadCallback upload;

    public ConnectionRegistrar(List<ProbeItem> items, Status status, ConnectionParams params, ConnectionState state) {
        // A null params gives the upload a null ProbeResults.
        this.upload = new ProbeUploadCallback(items, new ConnectionManager(status),
                params == null ? null : new ProbeResults(params), state);
    }

    @Override
    public Object then(Task task) {
        return upload.then(task);
    }
}
