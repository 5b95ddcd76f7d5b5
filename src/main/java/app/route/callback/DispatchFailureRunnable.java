/*
 * Queued by ExecutorCallbackWrapper.onFailure. When run, it passes the stored ConnectFailure to
 * the wrapper's delegate on the executor's thread.
 */
package app.route.callback;

import app.route.vpn.callback.params.ConnectFailure;

public final class DispatchFailureRunnable implements Runnable {
    public final ExecutorCallbackWrapper owner;
    public final ConnectFailure failure;

    public DispatchFailureRunnable(ExecutorCallbackWrapper owner, ConnectFailure failure) {
        this.owner = owner;
        this.failure = failure;
    }

    @Override
    public final void run() {
        this.owner.delegate.onFailure(this.failure);
    }
}
