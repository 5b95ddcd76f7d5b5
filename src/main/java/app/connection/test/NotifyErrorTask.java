/*
 * Wraps a single failure report as a Callable, so that the listener's onFailure runs on whatever
 * executor the task is given to, with the error fixed at construction.
 */
package app.connection.test;

import app.vpn.callback.StateListener;
import vpn.exceptions.VpnException;

import java.util.concurrent.Callable;

/**
 * Tells the listener the failure.
 */
public final class NotifyErrorTask implements Callable<Void> {
    public final StateListener listener;
    public final VpnException error;

    public NotifyErrorTask(StateListener listener, VpnException error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public Void call() {
        listener.onFailure(error);
        // Callable<Void> needs a return value, so it returns null.
        return null;
    }
}
