/*
 * Stops the current connection for a reconnect. It decides whether the stop should end in a pause,
 * then passes that flag, the reason and the error to the controller's stop, with a
 * ReconnectCallback carrying onDone.
 */
package app.route.callback;

import java.util.Objects;

import vpn.exceptions.VpnException;
import app.vpn.sdk.reconnect.ReconnectionManager;

public final class ReconnectRunnable implements Runnable {

    public final ProtocolController controller;
    public final Runnable onDone;
    public final String reason;
    public final VpnException reasonCode;

    @Override
    public final void run() {
        ProtocolController controller = this.controller;
        Runnable onDone = this.onDone;
        String reason = this.reason;
        VpnException reasonCode = this.reasonCode;

        ReconnectionManager reconnection = controller.reconnection;
        Objects.requireNonNull(reconnection, (String) null);

        // Pauses only when reconnection is enabled and an onDone action exists; for example,
        // enabled with a null onDone gives a full stop.
        boolean shouldPause = false;
        if (reconnection.enabled) {
            if (onDone != null) {
                shouldPause = true;
            }
        }


        controller.stop(
                reason,
                new ReconnectCallback(controller, onDone, shouldPause),
                reasonCode,
                shouldPause
        );
    }

    public ReconnectRunnable(ProtocolController controller, Runnable onDone, String reason, VpnException reasonCode) {
        this.controller = controller;
        this.onDone = onDone;
        this.reason = reason;
        this.reasonCode = reasonCode;
    }
}
