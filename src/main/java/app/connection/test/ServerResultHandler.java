/*
 * Continuation that takes the session params from the previous step and fails with
 * NullPointerException if they are missing. It then prepares the server config and continues with
 * StartContinuation on the shared single-thread EXECUTOR.
 */
package app.connection.test;

import java.util.Objects;

import bolts.Continuation;
import bolts.Task;

public final class ServerResultHandler implements Continuation {
    public final UnifiedSdkCore core;

    @Override
    public final Object then(Task message) {
        UnifiedSdkCore core = this.core;
        ConnectRequest.SessionParams sessionParams = (ConnectRequest.SessionParams) message.getResult();
        Objects.requireNonNull(sessionParams, (String) null);
        return core.serviceHub.prepare().continueWith(new StartContinuation(sessionParams), UnifiedSdkCore.EXECUTOR, null);
    }

    public ServerResultHandler(UnifiedSdkCore core) {
        this.core = core;
    }
}
