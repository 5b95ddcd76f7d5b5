package app.route.callback;

import android.os.Parcelable;

import java.util.concurrent.Executor;

import vpn.exceptions.RouteResult;

/**
 * The callback a transport is started with: hands each transport event to the listener on the
 * executor, off the transport's own thread.
 */
public class EventTarget implements TransportCallback {
    public final TransportListener listener;
    public final Executor executor;

    public EventTarget(TransportListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void onReady() {
        // Each callback only queues a task and returns, so the transport's thread never waits on
        // the listener.
        executor.execute(listener::onReady);
    }

    @Override
    public void onError(RouteResult error) {
        executor.execute(new DispatchErrorRunnable(this, error));
    }

    @Override
    public void onProgress(long received, long sent) {
        executor.execute(new DispatchProgressRunnable(this, received, sent));
    }

    @Override
    public void onParcelable(Parcelable parcelable) {
        // Parcelables go through the same executor as the other events, so they keep their order
        // if it runs tasks in order.
        executor.execute(new DeliverParcelableRunnable(this, parcelable));
    }
}
