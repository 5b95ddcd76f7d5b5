package app.route.callback;

import android.os.Bundle;

import java.util.Objects;

import app.route.tasks.Message;
import app.route.tasks.MessageFunction;
import app.route.tasks.ReportMessageExecution;
import app.vpn.callback.ConnectListener;
import app.route.vpn.callback.params.ConnectConfig;
import vpn.exceptions.Converter;

/**
 * Connect callback
 */
public final class ReconnectStarter implements MessageFunction {
    /**
     * Runs after the previous stop finishes, whatever its outcome, and decides whether to go on
     * with the start.
     */
    public final RouteController owner;
    public final boolean reconnect;
    public final ConnectListener callback;

    public final String server;
    public final String token;
    public final ConnectConfig config;
    public final Bundle extras;

    public ReconnectStarter(RouteController controller, boolean reconnect, ConnectListener callback, String server, String token, ConnectConfig config, Bundle extras) {
        this.owner = controller;
        this.reconnect = reconnect;
        this.callback = callback;
        this.server = server;
        this.token = token;
        this.config = config;
        this.extras = extras;
    }

    @Override
    public final Object apply(Message message) {
        RouteController owner = this.owner;
        boolean reconnect = this.reconnect;
        ConnectListener callback = this.callback;
        String server = this.server;
        String token = this.token;
        ConnectConfig config = this.config;
        Bundle extras = this.extras;

        owner.logger.log(null, "Last stop complete result: %s error: %s cancelled: %s", message.result(), message.error(), message.cancellation());

        ReconnectionManager reconnectionManager = owner.reconnectionManager;
        Objects.requireNonNull(reconnectionManager);

        // Despite its name, this flag is true when no reconnect is scheduled any more.
        boolean scheduled = !reconnectionManager.scheduled;

        owner.logger.log(null, "Starting from reconnect: %s scheduled: %s", reconnect, scheduled);

        Message completed;
        // A reconnect whose schedule has since been dropped is cancelled: the callback is told and
        // a failed message is returned, with no start attempted.
        if(reconnect && scheduled) {
            callback.onError(Converter.vpnConnectCanceled());
            completed = Message.failed(Converter.vpnConnectCanceled());
        }
        else {
            // The start runs on the owner's executor, the connect task runs after it, and the
            // callback gets the final result directly on the completing thread.
            Message started = Message.submit(new StartVpnCallable(owner, server, token, config, extras), owner.executor);
            completed =
                    started.thenApply(new ReportMessageExecution(started, null, new ConnectTask(owner, extras, server, token, config, callback)), owner.executor, null)
                            .whenComplete(new ConnectResultReporter(callback), Message.DIRECT_EXECUTOR, null);
        }

        return completed;
    }
}
