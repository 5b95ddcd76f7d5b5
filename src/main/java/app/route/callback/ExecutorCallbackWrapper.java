/*
 * Wraps a ResultCallbacks so that every callback runs on the given executor. Each method packs its
 * arguments into a small Runnable that later calls the same method on the delegate. The calling
 * thread returns at once.
 */
package app.route.callback;

import java.util.concurrent.Executor;

import app.route.vpn.ClientCallback;
import app.route.vpn.callback.listeners.ResultCallbacks;
import app.route.vpn.callback.params.ConnectFailure;
import net.calrerel.probe.NetworkProbeFactory;
import app.route.vpn.session.ConnectResult;

public class ExecutorCallbackWrapper implements ResultCallbacks {
    /**
     * Decides which thread runs the delegate calls and in what order. A serial executor keeps them
     * in the order they were made.
     */
    public final Executor executor;
    public final ResultCallbacks delegate;

    public ExecutorCallbackWrapper(Executor executor, ResultCallbacks delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void onResult(ConnectResult result) {
        this.executor.execute(new DispatchResultRunnable(this, result));
    }

    @Override
    public void onFailure(ConnectFailure failure) {
        this.executor.execute(new DispatchFailureRunnable(this, failure));
    }

    @Override
    public void onCallbackError(ClientCallback callback, NetworkProbeFactory error) {
        this.executor.execute(new DispatchCallbackErrorRunnable(this, callback, error));
    }
}
