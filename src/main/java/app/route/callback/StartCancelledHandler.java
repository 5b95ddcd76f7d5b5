/*
 * Runs after a start task whose result is a ConnectionState. It logs that state and whether the
 * task was cancelled, moves the controller to CONNECTING_PERMISSIONS, and returns what
 * StartVPNServiceShadowActivity.requestConsent gives for the stored start parameters. That return
 * value becomes the result of the next task in the chain.
 */
package app.route.callback;

import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;

import java.util.Objects;

import bolts.Task;
import bolts.Continuation;
import app.route.tasks.StartParams;

public final class StartCancelledHandler implements Continuation {
    public final RouteController owner;
    public final StartParams startParams;

    public StartCancelledHandler(RouteController controller, StartParams params) {
        this.owner = controller;
        this.startParams = params;
    }

    @Override
    public final Object then(Task task) {
        RouteController owner = this.owner;
        StartParams startParams = this.startParams;

        Objects.requireNonNull(owner);
        // The task result must be a non-null ConnectionState, or the cast or the null check throws.
        ConnectionState result = (ConnectionState) task.getResult();
        Objects.requireNonNull(result);

        owner.logger.log(null, "Start vpn from state %s cancelled: %s", result, task.isCancelled());
        // The permissions state is set before requestConsent is called, so the controller is
        // already in that state while consent is requested.
        owner.setState(ConnectionState.CONNECTING_PERMISSIONS, false);
        return StartVPNServiceShadowActivity.requestConsent(owner.contextProvider.context, startParams);
    }
}
