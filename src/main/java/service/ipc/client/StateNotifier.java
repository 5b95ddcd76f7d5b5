package service.ipc.client;

import app.route.callback.ConnectionState;
import app.vpn.callback.StateListener;

/**
 * User-supplied callbacks task to notify listeners on change of connection state
 * It calls onStateChanged() on each state listener
 */
public final class StateNotifier implements Runnable {
    public final SessionContext session;
    public final ConnectionState state;

    public StateNotifier(SessionContext ctx, ConnectionState st) {
        session = ctx;
        state = st;
    }

    @Override
    public final void run() {
        SessionContext ctx = session;
        // Every registered listener gets the same state captured at construction, in the listener
        // collection's iteration order.
        for (StateListener listener : ctx.stateListeners) {
            listener.onStateChanged(state);
        }
    }
}
