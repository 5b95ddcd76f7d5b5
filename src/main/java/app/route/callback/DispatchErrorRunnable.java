package app.route.callback;

import vpn.exceptions.RouteResult;

/**
 * Hands a transport error to the owner's listener, on whichever executor runs this task.
 */
public final class DispatchErrorRunnable implements Runnable {
    public final EventTarget owner;
    public final RouteResult error;

    public DispatchErrorRunnable(EventTarget owner, RouteResult error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        // One task per error, so errors reach the listener in the order the executor runs them.
        this.owner.listener.onError(error);
    }
}
