package app.route.callback;

import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;

import java.util.Objects;

import app.route.tasks.Message;
import app.route.tasks.MessageFunction;
import app.route.tasks.StartParams;

/**
 * Runs after a start is cancelled: it logs the state it was cancelled from, moves to
 * CONNECTING_PERMISSIONS, and starts again through the shadow activity.
 */
public final class StartCancelledHandler implements MessageFunction {
    public final RouteController owner;
    public final StartParams startParams;

    public StartCancelledHandler(RouteController controller, StartParams params) {
        this.owner = controller;
        this.startParams = params;
    }

    @Override
    public final Object apply(Message message) {
        RouteController owner = this.owner;
        StartParams startParams = this.startParams;

        Objects.requireNonNull(owner);
        // The message result must be a non-null VpnState, or the cast or the null check throws.
        ConnectionState result = (ConnectionState) message.result();
        Objects.requireNonNull(result);

        owner.logger.log(null, "Start vpn from state %s cancelled: %s", result, message.cancellation());
        owner.setState(ConnectionState.CONNECTING_PERMISSIONS, false);
        return StartVPNServiceShadowActivity.aUx(owner.contextProvider.context, startParams);
    }
}
