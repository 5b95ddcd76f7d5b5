/*
 * Delivers one VpnException to each registered state listener through onFailure, in list order.
 * ErrorDispatcher creates it and hands it to the session executor.
 */
package service.ipc.client;

import app.vpn.callback.StateListener;
import vpn.exceptions.VpnException;

public final class ErrorNotifier implements Runnable {
    public final SessionContext session;
    public final VpnException error;

    public ErrorNotifier(SessionContext ctx, VpnException t) {
        session = ctx;
        error = t;
    }

    @Override
    public final void run() {
        SessionContext ctx = session;
        for (StateListener listener : ctx.stateListeners) {
            listener.onFailure(error);
        }
    }
}
