/*
 * Queued by ExecutorCallbackWrapper.onResult. When run, it passes the stored ConnectResult to the
 * wrapper's delegate on the executor's thread.
 */
package app.route.callback;

import app.route.vpn.session.ConnectResult;

public final class DispatchResultRunnable implements Runnable {
    public final ExecutorCallbackWrapper owner;
    public final ConnectResult result;

    public DispatchResultRunnable(ExecutorCallbackWrapper owner, ConnectResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        this.owner.delegate.onResult(this.result);
    }
}
