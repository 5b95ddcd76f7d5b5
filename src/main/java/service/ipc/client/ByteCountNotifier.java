package service.ipc.client;

import app.vpn.callback.TrafficListener;

/**
 * User-supplied callbacks task to notify listeners on update of byte count
 * It calls onTrafficUpdate() on each traffic listener
 */
public final class ByteCountNotifier implements Runnable {
    public final SessionContext session;
    /**
     * Captured at construction so every listener in this pass receives identical values, even if
     * newer counts arrive meanwhile.
     */
    public final long byteCountIn, byteCountOut;

    /**
     * rx is incoming and tx outgoing bytes, passed to listeners in that order.
     */
    public ByteCountNotifier(SessionContext ctx, long rx, long tx) {
        session = ctx;
        byteCountIn = rx;
        byteCountOut = tx;
    }

    @Override
    public final void run() {
        SessionContext ctx = session;
        long rx = byteCountIn, tx = byteCountOut;
        for (TrafficListener listener : ctx.trafficListeners) {
            listener.onTrafficUpdate(rx, tx);
        }
    }
}
