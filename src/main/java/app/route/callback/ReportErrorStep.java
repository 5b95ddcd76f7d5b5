package app.route.callback;

import android.os.Bundle;

import app.route.callback.setup.TunnelSettings;
import app.route.control.ConnectionController;
import vpn.exceptions.Converter;
import app.route.notify.Notifier;
import app.route.notify.NotifyErrorStep;
import app.route.notify.NotifyPrepareStep;
import app.route.notify.NotifyResultStep;
import app.route.session.SessionInfo;
import app.task.CancelToken;
import app.task.CancelTokenSource;
import app.task.Holder;
import app.task.Message;
import app.task.MessageStep;
import app.task.WrappedStep;

import java.util.concurrent.ScheduledExecutorService;

public final class ReportErrorStep implements MessageStep {

    public final VpnEngine engine;
    public final Bundle extras;
    public final String name;
    public final Holder connectionParams;

    public ReportErrorStep(VpnEngine engine, Bundle extras, String name, Holder connectionParams) {
        this.engine = engine;
        this.extras = extras;
        this.name = name;
        this.connectionParams = connectionParams;
    }

    @Override
    public final Object execute(Message message) {
        Message message1 = message;
        ConnectionController controller1 = engine.connectionController;
        TunnelSettings tunnelConfig = (TunnelSettings) connectionParams.value;
        controller1.listeners.cancel();
        controller1.listeners = new CancelTokenSource();
        Exception error = message1.getError();
        Bundle bundle;
        if (tunnelConfig != null) {
            bundle = tunnelConfig.extras;
        } else {
            bundle = new Bundle();
            error = Converter.handleTrackingException(message1.getError(), bundle);
        }
        bundle.putBundle("startExtras", extras);
        CancelToken listener1 = controller1.listeners.getToken();
        Notifier reporter1 = controller1.notifier;
        SessionInfo status = controller1.session.info;
        Message prepared = reporter1.prepare(reporter1.settings.data, null)
                .continueWith(new NotifyPrepareStep(reporter1), Message.DEFAULT_EXECUTOR, null);
        NotifyErrorStep errorStep = new NotifyErrorStep(reporter1, name, status, bundle, error);
        ScheduledExecutorService errorExecutor = reporter1.executor;
        Message notified = prepared.continueWith(new WrappedStep(prepared, null, errorStep), errorExecutor, null);
        NotifyResultStep resultStep = new NotifyResultStep(reporter1, error, status, bundle, listener1);
        ScheduledExecutorService resultExecutor = reporter1.executor;
        return notified.continueWith(new WrappedStep(notified, null, resultStep), resultExecutor, null);
    }
}
