package app.route.callback;

import android.content.Context;
import android.content.Intent;

import bolts.Task;
import bolts.TaskCompletionSource;
import bolts.Continuation;

import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;

public final class StopPermissionStep implements Continuation {

    public final VpnEngine engine;
    public final boolean result;

    public StopPermissionStep(VpnEngine engine, boolean result) {
        this.engine = engine;
        this.result = result;
    }

    @Override
    public final Object then(Task message) {
        Context context = engine.contextHolder.context;
        TaskCompletionSource<Void> permissionSource = StartVPNServiceShadowActivity.pendingAnswer;
        context.startActivity(new Intent(context, StartVPNServiceShadowActivity.class).addFlags(268435456)
                .putExtra("extra:stop", true));
        engine.logger.debug(null, "Stop permission dialog");
        return result;
    }
}
