package app.route.callback;

import vpn.exceptions.Converter;
import app.vpn.callback.ConnectListener;
import app.task.Message;
import app.task.MessageStep;

public final class PreviousStopHandler implements MessageStep {

    public final VpnEngine engine;
    public final boolean canceled;
    public final String reason;
    public final ConnectListener callback;
    public final Exception error;

    public PreviousStopHandler(VpnEngine engine, boolean canceled, String reason, ConnectListener callback, Exception error) {
        this.engine = engine;
        this.canceled = canceled;
        this.reason = reason;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final Object execute(Message message) {
        Message result = message;
        engine.logger.debug(null, "Previous stop complete with error: " + result.getError());
        if (!result.isFaulted()) {
            final ConnectionState status = engine.stateHolder.get();
            engine.logger.debug(null, "Previous stop completed in state " + status);
            if (status == ConnectionState.PAUSED && !canceled) {
                engine.reconnectManager.reset(true);
                engine.pendingStop = null;
                result = engine.startInternal(reason, callback, error, false);
            } else if (canceled) {
                result = Message.fromError(Converter.vpnStopCanceled());
            } else {
                engine.pendingStop = null;
                engine.reconnectManager.stop();
                engine.setState(ConnectionState.IDLE, false);
            }
        }

        return result;
    }
}
