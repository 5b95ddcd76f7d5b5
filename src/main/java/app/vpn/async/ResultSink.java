package app.vpn.async;

import bolts.TaskCompletionSource;
import vpn.exceptions.RouteResult;

/**
 * Completes a pending transport start once: with the transport's error, or with a value when the
 * transport is up.
 */
public class ResultSink {
    public final TaskCompletionSource source;

    public ResultSink(TaskCompletionSource source) {
        this.source = source;
    }

    public void sendResult(RouteResult result) {
        // trySetError does nothing once the source is completed, so only the first outcome counts.
        source.trySetError(result);
    }

    @SuppressWarnings("unchecked")
    public void sendValue(Object value) {
        source.trySetResult(value);
    }
}
