/*
 * Passes connect errors and completion to the wrapped ConnectListener unchanged.
 */
package app.route.callback;

import app.vpn.callback.ConnectListener;
import vpn.exceptions.VpnException;

public class ForwardingCallback implements ConnectListener {

    /**
     * Receives every call that is made on this wrapper.
     */
    public final ConnectListener delegate;

    @Override
    public void onError(VpnException failReason) {
        this.delegate.onError(failReason);
    }

    @Override
    public void complete() {
        this.delegate.complete();
    }

    public ForwardingCallback(VpnController controller, ConnectListener delegate) {
        this.delegate = delegate;
    }
}
