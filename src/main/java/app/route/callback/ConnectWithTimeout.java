/*
 * Starts a transport connection and returns a task that ends when the attempt is resolved
 * elsewhere, is cancelled through the token, times out or fails at once. The completion source is
 * stored in the engine's pending start, together with any timeout future, so the transport
 * callback and the timeout task can complete it later.
 */
package app.route.callback;

import app.vpn.sdk.service.tunnel.TunnelSettings;
import vpn.exceptions.VpnException;
import bolts.CancellationToken;
import bolts.Task;
import bolts.TaskCompletionSource;
import bolts.Continuation;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ConnectWithTimeout implements Continuation {

    public final VpnEngine engine;
    public final TunnelSettings config;
    public final CancellationToken token;

    public ConnectWithTimeout(VpnEngine engine, TunnelSettings config, CancellationToken token) {
        this.engine = engine;
        this.config = config;
        this.token = token;
    }

    @Override
    public final Object then(Task task) {
        int timeout = config.timeoutMs;
        VpnProtocol transport = engine.protocol;
        TaskCompletionSource source = new TaskCompletionSource<>();
        // Cancelling the token cancels the returned task; the try form does nothing if the task
        // already finished another way.
        token.register(source::trySetCancelled);
        // A timeout of zero or less means the start is never timed out
        ScheduledFuture future = timeout > 0
                ? engine.scheduler.schedule(new StartTimeoutTask(source, timeout), timeout, TimeUnit.MILLISECONDS)
                : null;
        engine.pendingStart = new PendingStart(engine, future, source);
        try {
            transport.connect(config, engine.transportCallback);
        } catch (VpnException e) {
            source.setError(e);
        }
        return source.getTask();
    }
}
