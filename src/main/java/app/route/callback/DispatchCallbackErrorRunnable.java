/*
 * Queued by ExecutorCallbackWrapper.onCallbackError. When the executor runs it, it passes the
 * stored callback and error to the wrapper's delegate, so the delegate is called on the executor's
 * thread.
 */
package app.route.callback;

import app.route.vpn.ClientCallback;
import net.calrerel.probe.NetworkProbeFactory;

public final class DispatchCallbackErrorRunnable implements Runnable {
    public final ExecutorCallbackWrapper owner;
    public final ClientCallback callback;
    public final NetworkProbeFactory error;

    public DispatchCallbackErrorRunnable(ExecutorCallbackWrapper owner, ClientCallback callback, NetworkProbeFactory error) {
        this.owner = owner;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        this.owner.delegate.onCallbackError(this.callback, this.error);
    }
}
