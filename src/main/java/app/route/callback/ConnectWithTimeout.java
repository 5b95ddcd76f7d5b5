package app.route.callback;

import app.route.callback.setup.TunnelSettings;
import vpn.exceptions.Converter;
import app.task.CancelToken;
import app.task.Message;
import app.task.MessageSource;
import app.task.MessageStep;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ConnectWithTimeout implements MessageStep {

    public final VpnEngine engine;
    public final TunnelSettings config;
    public final CancelToken listener;

    public ConnectWithTimeout(VpnEngine engine, TunnelSettings config, CancelToken listener) {
        this.engine = engine;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public final Object execute(Message message) {
        int timeout = config.timeoutMs;
        Transport transport = engine.transport;
        MessageSource source = new MessageSource<>();
        listener.register(source::cancel);
        // A timeout of zero or less means the start is never timed out
        ScheduledFuture future = timeout > 0
                ? engine.scheduler.schedule(new StartTimeoutTask(source, timeout), timeout, TimeUnit.MILLISECONDS)
                : null;
        engine.pendingStart = new PendingStart(engine, future, source);
        try {
            transport.start(config, engine.transportCallback);
        } catch (Converter e) {
            source.setError(e);
        }
        return source.message;
    }
}
