package app.connection.test;

import app.vpn.callback.StateListener;
import vpn.exceptions.Converter;

import java.util.concurrent.Callable;

/**
 * Tells the listener the failure.
 */
public final class NotifyErrorTask implements Callable<Void> {
    public final StateListener listener;
    public final Converter error;

    public NotifyErrorTask(StateListener listener, Converter error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public Void call() {
        listener.onFailure(error);
        return null;
    }
}
