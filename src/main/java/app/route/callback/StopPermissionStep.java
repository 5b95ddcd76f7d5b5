/*
 * Opens the VPN service shadow activity with its stop extra set, logs it, and passes the stored
 * moveToPause flag on as the continuation's result.
 */
package app.route.callback;

import android.content.Context;
import android.content.Intent;

import bolts.Task;
import bolts.Continuation;

import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;

public final class StopPermissionStep implements Continuation {

    public final VpnEngine engine;
    public final boolean moveToPause;

    public StopPermissionStep(VpnEngine engine, boolean moveToPause) {
        this.engine = engine;
        this.moveToPause = moveToPause;
    }

    @Override
    public final Object then(Task task) {
        Context context = engine.contextHolder.context;
        // The new-task flag lets a context that is not an activity, such as a service or
        // application context, start the activity.
        context.startActivity(new Intent(context, StartVPNServiceShadowActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(StartVPNServiceShadowActivity.EXTRA_STOP, true));
        engine.logger.debug(null, "Stop permission dialog");
        return moveToPause;
    }
}
