/*
 * Takes the ConnectionTarget produced by the previous task and, once the service's configReady
 * task has finished, runs AlwaysOnStartCallable with the service binder and that target. A null
 * target is only logged.
 */
package app.route.callback;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.Objects;

import bolts.Task;
import bolts.Continuation;
import app.network.reconnect.ConnectionTarget;

public final class AlwaysOnStartHandler implements Continuation {
    public final AFVpnService service;

    public AlwaysOnStartHandler(AFVpnService service) {
        this.service = service;
    }

    @Override
    public final Object then(Task task) {
        AFVpnService service = this.service;

        Objects.requireNonNull(service);
        // Any exception here, including a ClassCastException from the cast below, is logged and
        // swallowed, so this continuation always returns null.
        try {
            ConnectionTarget target = (ConnectionTarget) task.getResult();
            if (target != null) {
                service.logger.log(null, "Got start arguments " + target);
                // continueWith runs the callable however configReady ends, whether it succeeds,
                // fails or is cancelled.
                service.configReady.getTask().continueWith(new AlwaysOnStartCallable(service.binder, target));
            } else {
                service.logger.log(null, "No start arguments for vpn always on");
            }
        }
        catch (Throwable e) {
            service.logger.logError(e, "");
        }

        return null;
    }
}
