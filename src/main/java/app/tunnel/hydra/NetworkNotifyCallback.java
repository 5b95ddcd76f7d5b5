package app.tunnel.hydra;

import app.vpn.callback.ThrowingConsumer;

public final class NetworkNotifyCallback implements ThrowingConsumer {
    public final TunnelController host;

    public NetworkNotifyCallback(TunnelController transport) {
        this.host = transport;
    }

    /**
     * The value is cast to Integer, so any other payload throws ClassCastException here before
     * anything is queued.
     */
    @Override
    public final void accept(Object object) {
        TunnelController transport = this.host;
        Integer networkType = (Integer)object;
        // The native notify runs on the transport's executor, not on the caller's thread.
        transport.executor.execute(new NotifyNetworkTask(transport, networkType));
    }
}
