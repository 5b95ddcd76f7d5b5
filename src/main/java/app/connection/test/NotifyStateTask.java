/*
 * Wraps a single state change as a Callable, so that the listener's onStateChanged runs on
 * whatever executor the task is given to, with the state fixed at construction.
 */
package app.connection.test;

import app.route.callback.ConnectionState;
import app.vpn.callback.StateListener;

import java.util.concurrent.Callable;

/**
 * Tells the listener the state.
 */
public final class NotifyStateTask implements Callable<Void> {
    public final StateListener listener;
    public final ConnectionState state;

    public NotifyStateTask(StateListener listener, ConnectionState state) {
        this.listener = listener;
        this.state = state;
    }

    @Override
    public Void call() {
        listener.onStateChanged(state);
        return null;
    }
}
