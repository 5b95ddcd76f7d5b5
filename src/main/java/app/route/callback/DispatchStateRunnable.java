package app.route.callback;

import vpn.exceptions.RouteResult;

/**
 * Hands a state change to the owner's listener, on whichever executor runs this task.
 */
public final class DispatchStateRunnable implements Runnable {
    public final EventTarget owner;
    public final RouteResult state;

    public DispatchStateRunnable(EventTarget owner, RouteResult state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void run() {
        this.owner.listener.onError(state);
    }
}
