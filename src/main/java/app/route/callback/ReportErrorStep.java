package app.route.callback;

import android.os.Bundle;

import app.vpn.sdk.service.tunnel.TunnelSettings;
import app.route.control.ConnectionController;
import vpn.exceptions.Converter;
import app.route.notify.Notifier;
import app.route.notify.NotifyErrorStep;
import app.route.notify.NotifyPrepareStep;
import app.route.notify.NotifyResultStep;
import app.route.session.SessionInfo;
import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Capture;
import bolts.Task;
import bolts.Continuation;

import java.util.concurrent.ScheduledExecutorService;

public final class ReportErrorStep implements Continuation {

    public final VpnEngine engine;
    public final Bundle extras;
    public final String name;
    public final Capture connectionParams;

    public ReportErrorStep(VpnEngine engine, Bundle extras, String name, Capture connectionParams) {
        this.engine = engine;
        this.extras = extras;
        this.name = name;
        this.connectionParams = connectionParams;
    }

    @Override
    public final Object then(Task message) {
        Task message1 = message;
        ConnectionController controller1 = engine.connectionController;
        TunnelSettings tunnelConfig = (TunnelSettings) connectionParams.get();
        controller1.listeners.cancel();
        controller1.listeners = new CancellationTokenSource();
        Exception error = message1.getError();
        Bundle bundle;
        if (tunnelConfig != null) {
            bundle = tunnelConfig.extras;
        } else {
            bundle = new Bundle();
        }
        error = Converter.handleTrackingException(message1.getError(), bundle);
        bundle.putBundle("startExtras", extras);
        CancellationToken listener1 = controller1.listeners.getToken();
        Notifier reporter1 = controller1.notifier;
        SessionInfo status = controller1.session.attempt;
        Task prepared = reporter1.prepare(reporter1.settings.data, null)
                .continueWith(new NotifyPrepareStep(reporter1));
        NotifyErrorStep errorStep = new NotifyErrorStep(reporter1, name, status, bundle, error);
        ScheduledExecutorService errorExecutor = reporter1.executor;
        Task notified = prepared.onSuccessTask(errorStep, errorExecutor);
        NotifyResultStep resultStep = new NotifyResultStep(reporter1, error, status, bundle, listener1);
        ScheduledExecutorService resultExecutor = reporter1.executor;
        return notified.onSuccessTask(resultStep, resultExecutor);
    }
}
