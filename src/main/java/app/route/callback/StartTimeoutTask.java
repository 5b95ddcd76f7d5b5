package app.route.callback;

import bolts.TaskCompletionSource;
import vpn.exceptions.VpnException;

/**
 * Fails a transport start that did not come up within its timeout.
 */
public final class StartTimeoutTask implements Runnable {
    public final TaskCompletionSource source;
    public final int timeoutMs;

    public StartTimeoutTask(TaskCompletionSource source, int timeoutMs) {
        this.source = source;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        // trySetError changes nothing on a start that already finished, so a timeout firing after
        // it has no effect.
        source.trySetError(VpnException.withMessage("Transport did not start in " + timeoutMs + " ms"));
    }
}
