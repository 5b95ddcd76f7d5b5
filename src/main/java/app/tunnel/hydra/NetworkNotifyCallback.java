package app.tunnel.hydra;

import app.vpn.callback.ThrowingConsumer;

public final class NetworkNotifyCallback implements ThrowingConsumer {
    public final TunnelController host;

    public NetworkNotifyCallback(TunnelController tunnelController2) {
        this.host = tunnelController2;
    }

    /**
     * The value is cast to Integer, so any other payload throws ClassCastException here before
     * anything is queued.
     */
    @Override
    public final void accept(Object object) {
        TunnelController tunnelController2 = this.host;
        Integer n = (Integer)object;
        // The native notify runs on the controller's executor, not on the caller's thread.
        tunnelController2.executor.execute(new NotifyNetworkTask(tunnelController2, n));
    }
}
