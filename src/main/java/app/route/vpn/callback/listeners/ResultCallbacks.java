package app.route.vpn.callback.listeners;

import app.route.vpn.ClientCallback;
import app.route.vpn.callback.params.ConnectFailure;
import app.route.vpn.session.ConnectResult;
import net.calrerel.probe.NetworkProbeFactory;

/**
 * Listener of a connect: its result, its failure, or an error raised by one of its client
 * callbacks.
 */
public interface ResultCallbacks {
    /**
     * onCallbackError names the client callback the error came from, beside the error itself; the
     * result and failure paths take one argument each.
     */
    void onResult(ConnectResult result);

    void onFailure(ConnectFailure failure);

    void onCallbackError(ClientCallback callback, NetworkProbeFactory error);
}
