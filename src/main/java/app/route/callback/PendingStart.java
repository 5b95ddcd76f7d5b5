package app.route.callback;

import java.util.concurrent.ScheduledFuture;

import app.vpn.async.ResultSink;
import bolts.TaskCompletionSource;

/**
 * The transport start the controller waits for (VpnController.pendingStart): completes the
 * start's task when the transport reports.
 */
public class PendingStart extends CancellableResponse {
    public PendingStart(VpnEngine engine, ScheduledFuture timeout, TaskCompletionSource source) {
        // Wraps the source in the ResultSink form that CancellableResponse completes.
        super(engine, timeout, new ResultSink(source));
    }
}
