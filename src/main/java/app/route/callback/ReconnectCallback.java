/*
 * Connect callback that logs failures through the owning controller. On completion it runs an
 * optional action. When it was built for reconnection, it then asks the controller's
 * ReconnectionManager whether a reconnect is under way, and if none is, it reports a "Reconnection
 * cancelled" error.
 */
package app.route.callback;

import java.util.Objects;

import app.vpn.callback.ConnectListener;
import vpn.exceptions.VpnException;
import app.network.reconnect.ReconnectionManager;

public class ReconnectCallback implements ConnectListener {

    public final VpnController owner;

    public final Runnable onComplete;

    public final boolean reconnect;

    @Override
    public void onError(VpnException failReason) {
        this.owner.logger.error(failReason, "");
    }

    @Override
    public void complete() {
        Runnable runnable = this.onComplete;
        // With no action supplied, completion does nothing at all, and the reconnect check below
        // is skipped too.
        if (runnable != null) {
            runnable.run();

            if (reconnect) {
                ReconnectionManager reconnectionManager = this.owner.reconnectionManager;
                // Throws NullPointerException if the controller has no reconnection manager when
                // this check runs.
                Objects.requireNonNull(reconnectionManager);
                if (!reconnectionManager.isReconnecting) {
                    this.owner.reportError("a_error", ConnectListener.EMPTY,
                            VpnException.withMessage("Reconnection cancelled"), false);
                }
            }
        }
    }

    public ReconnectCallback(VpnController owner, Runnable runnable, boolean reconnect) {
        this.owner = owner;
        this.onComplete = runnable;
        this.reconnect = reconnect;
    }

}
