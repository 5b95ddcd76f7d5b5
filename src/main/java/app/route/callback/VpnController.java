package app.route.callback;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.concurrent.ScheduledExecutorService;

import app.network.reconnect.ConnectionTarget;
import app.route.tasks.ResultFuture;
import app.route.vpn.callback.params.ConnectConfig;
import app.sdk.vpn.notification.VpnNotifier;
import app.sdk.vpn.session.Status;
import app.vpn.callback.ConnectListener;
import app.vpn.report.ConnectionStartContinuation;
import app.vpn.report.ConnectionStartEvent;
import app.vpn.report.ConnectionStartReportTask;
import app.vpn.report.VpnServiceStateTask;
import app.vpn.report.VpnServiceTask;
import app.vpn.sdk.control.SessionState;
import app.vpn.sdk.reconnect.ReconnectionManager;
import app.vpn.sdk.service.tunnel.TunnelConfig;
import app.vpn.sdk.service.tunnel.TunnelSettings;
import app.vpn.service.CredentialsLoader;
import app.vpn.service.ServiceContext;
import app.vpn.service.StartParamsStore;
import bolts.CancellationToken;
import bolts.Capture;
import bolts.Task;
import service.ipc.task.Logger;
import vpn.exceptions.VpnException;
import vpn.exceptions.RouteResult;
import vpn.ipc.message.MessageController;

/**
 * The VPN service's controller: runs the start sequence (permission, credentials, tunnel
 * interface, transport) and the stop sequence on one executor, keeps the state and tells it to
 * the app, and listens to the transport. Its steps take it under the names VpnEngine,
 * RouteController and ProtocolController (the class the service creates).
 */
public class VpnController implements TransportListener {
    public final Logger logger = new Logger("VpnController");
    public final AFVpnService vpnService;
    public final AFVpnService service;
    /**
     * Restores the service after a failed start: closes the tunnel interface and the transport.
     */
    public final AFVpnService restorer;
    public final VpnApi vpnApi;
    public final VpnApi starter;
    public final ServiceContext contextProvider;
    public final ServiceContext contextHolder;
    public final SessionState sessionState;
    public final SessionState stateMachine;
    public final SessionState stateHolder;
    public final ReconnectionManager reconnection;
    public final app.route.callback.ReconnectionManager reconnectionManager;
    public final ReconnectionManager reconnectManager;
    public final app.vpn.sdk.control.VpnController vpnController;
    public final app.vpn.sdk.control.VpnController connectionController;
    public final StartParamsStore connectionHost;
    public final StartParamsStore targetFactory;
    public final CredentialsLoader credentialsLoader;
    public final ErrorCollector errorCollector = new ErrorCollector();
    public final ScheduledExecutorService executor;
    public final ScheduledExecutorService scheduler;
    public final EventTarget transportCallback;
    /**
     * Probing on failure is off for a start that keeps its tunnel; the connect flags are off for
     * a fresh start.
     */
    public final Flag probeState = new Flag();
    public final Flag connectFlags = new Flag();

    /**
     * These are set and read from different tasks and callbacks without a lock. Being volatile,
     * each read sees the latest write.
     */
    public volatile VpnProtocol protocol;
    public volatile String protocolId;
    public volatile MessageController messageController;
    public volatile TunnelSettings credentials;
    public volatile Task startVpnTask;
    public volatile Task stopTask;
    public volatile CancellableResponse pendingStart;
    public volatile ResultFuture resultFuture;
    /**
     * The start event of the current connection, once reported; the stop's end report goes with
     * it.
     */
    public volatile Task<ConnectionStartEvent> startEvent = Task.forResult(null);

    public VpnController(AFVpnService service, SessionState sessionState, ReconnectionManager reconnection,
                         app.vpn.sdk.control.VpnController vpnController, StartParamsStore startParams,
                         CredentialsLoader credentialsLoader, ScheduledExecutorService executor) {
        this.vpnService = service;
        this.service = service;
        this.restorer = service;
        this.vpnApi = service;
        this.starter = service;
        this.contextProvider = service.serviceContext;
        this.contextHolder = service.serviceContext;
        this.sessionState = sessionState;
        this.stateMachine = sessionState;
        this.stateHolder = sessionState;
        this.reconnection = reconnection;
        this.reconnectionManager = reconnection;
        this.reconnectManager = reconnection;
        this.vpnController = vpnController;
        this.connectionController = vpnController;
        this.connectionHost = startParams;
        this.targetFactory = startParams;
        this.credentialsLoader = credentialsLoader;
        this.executor = executor;
        this.scheduler = executor;
        // setProtocol registers transportCallback, not this controller, with the transport. Its
        // events reach this controller through that wrapper.
        this.transportCallback = new EventTarget(this, executor);
    }

    /**
     * Uses the transport: the controller listens to it, and its message channel starts with it.
     */
    public void setProtocol(VpnProtocol protocol) {
        this.protocol = protocol;
        this.protocolId = protocol.getName();
        this.messageController = new MessageController(protocol);
        protocol.addListener(transportCallback);
    }

    /**
     * Starts the VPN once a stop in progress has finished. The listener is told when the VPN is
     * connected, or why it is not.
     */
    public Task start(String virtualLocation, String reason, ConnectConfig config, Bundle extras,
                      ConnectListener listener, boolean reconnect) {
        // A start waits for the last stop whether it succeeded or failed, since continueWithTask
        // runs either way. With no stop yet, it begins at once.
        Task previous = stopTask != null ? stopTask : Task.forResult(null);
        // The cast needs this instance to be a RouteController.
        return previous.continueWithTask(new ReconnectStarter((RouteController) this, reconnect, listener,
                virtualLocation, reason, config, extras), executor);
    }

    public void bindResult(ResultFuture future) {
        this.resultFuture = future;
    }

    public void setStartTask(Task task) {
        this.startVpnTask = task;
    }

    /**
     * Stops the VPN, or pauses it for a reconnect; a stop that arrives while another is running
     * waits for it (PreviousStopHandler).
     */
    public Task stop(String reason, ConnectListener listener, Exception error, boolean pause) {
        // Each stop chains behind the one recorded in stopTask, so stops run one after another.
        Task previous = stopTask;
        if (previous != null) {
            return previous.continueWithTask(new PreviousStopHandler((VpnEngine) this, pause, reason, listener, error), executor);
        }
        // No stop recorded yet, so the stop sequence runs now.
        return startInternal(reason, listener, error, pause);
    }

    /**
     * The stop sequence: cancels a start in progress, stops the transport and closes the tunnel
     * interface, then moves the state through DISCONNECTING to IDLE (or PAUSED).
     */
    public Task startInternal(String reason, ConnectListener listener, Exception error, boolean pause) {
        ConnectionState state = sessionState.getState();
        logger.debug(null, "Stop vpn %s in state %s", reason, state);
        // Taken and cleared before the error goes out, so a later onReady or onError finds no
        // pending start and the start is answered only once.
        CancellableResponse pending = pendingStart;
        pendingStart = null;
        if (pending != null) {
            // The start still waiting for the transport fails, naming the stop reason.
            pending.onError(new RouteResult(0, "Stopped: " + reason));
        }
        // Cancels the steps holding this token, including the delayed start-details report.
        vpnController.cancellation.cancel();
        // Captured now, because reportError or a later start may replace startEvent before the
        // task runs.
        Task<ConnectionStartEvent> started = startEvent;
        // Order: close the tunnel interface, wait for the start report (failed or not), then run
        // StopOnStateStep with the state read on entry. A failed close still reaches
        // StopOnStateStep as a fault.
        Task task = Task.call(() -> {
            restorer.closeTunnel();
            return null;
        }, executor).onSuccessTask(closed -> started.continueWith(reported -> state), executor)
                .continueWithTask(new StopOnStateStep((ProtocolController) this, pause, error,
                        started, state != ConnectionState.IDLE, reason), executor);
        // Recorded before the listener hook is chained, so a stop arriving now waits for the
        // sequence itself, not the listener call.
        stopTask = task;
        return task.continueWith(result -> {
            if (result.isFaulted()) {
                // listener must not be null: every outcome calls it.
                listener.onError(VpnException.cast(result.getError()));
            } else {
                listener.complete();
            }
            return null;
        }, executor);
    }

    /**
     * Reports the connection's start (after the reporting config's start delay) and then its
     * start details (after the details delay, unless the connection stops first).
     */
    public void reportStart(String reason) {
        // credentials must already be set. Its customParams go with both reports.
        VpnNotifier host = vpnController.notifier;
        Status attempt = sessionState.attempt;
        Bundle extras = credentials.customParams;
        // Only the details report takes this token. The start report goes out even if a stop
        // cancels meanwhile.
        CancellationToken token = vpnController.cancellation.getToken();
        Task<Pair<ConnectionStartEvent, RecordSet>> started = host.prepare(host.config.connectionStartDelay, null)
                .continueWith(new VpnServiceTask(host))
                .onSuccessTask(new ConnectionStartReportTask(host, reason, attempt, extras, null), host.executor);
        // startEvent holds the start report alone, not the details, and a stop waits for just
        // this.
        startEvent = started.onSuccess(report -> report.getResult().first);
        // Runs only after the start report succeeded.
        started.onSuccessTask(report -> host.prepare(host.config.connectionStartDetailsDelay, token)
                .continueWith(new VpnServiceStateTask(host))
                .onSuccessTask(new ConnectionStartContinuation(host, report.getResult().first, attempt,
                        report.getResult().second, extras), host.executor, token), host.executor, token);
    }

    /**
     * Sets the state and tells it to the app's state listeners when it changed, or always when
     * forced.
     */
    public void setState(ConnectionState state, boolean force) {
        ConnectionState previous;
        // Swapped under the sessionState lock so that concurrent callers each see a distinct
        // previous state.
        synchronized (sessionState) {
            previous = sessionState.state;
            sessionState.state = state;
        }
        logger.debug(null, "State %s -> %s", previous, state);
        // Broadcast outside the lock. force re-sends a state that did not change.
        if (force || previous != state) {
            vpnService.broadcaster.broadcastState(state);
        }
    }

    /**
     * A failed start or a failed connection: the error goes to the app's state listeners, the VPN
     * stops, or pauses during a reconnect (a lost connection with its end report, a failed start
     * after the attempt's error report), and then the listener gets the collected error.
     */
    public void handleConnectionError(VpnException error, ConnectListener listener) {
        logger.error(error, "Connection error");
        // Errors and their listeners pile up under the collector's lock until ErrorDispatcher
        // answers them together.
        synchronized (errorCollector) {
            errorCollector.errors.add(error);
            errorCollector.listeners.add(listener);
        }
        vpnService.broadcaster.broadcastError(error);
        // Whether the stop succeeds or fails, the collected errors are dispatched on the executor.
        // The stop's own error is not passed on.
        ConnectListener dispatch = new ConnectListener() {
            @Override
            public void complete() {
                executor.execute(new ErrorDispatcher(errorCollector));
            }

            @Override
            public void onError(VpnException stopError) {
                executor.execute(new ErrorDispatcher(errorCollector));
            }
        };
        // While a reconnect is scheduled, the VPN stays paused for its next attempt.
        boolean pause = reconnectionManager.scheduled;
        // A connected session goes straight to stop. Otherwise the attempt's error report goes out
        // first.
        if (sessionState.isConnected()) {
            stop("a_error", dispatch, error, pause);
        } else {
            reportError("a_error", dispatch, error, pause);
        }
    }

    /**
     * Reports the attempt with its error (ReportErrorStep), then stops with it: the stop's end
     * report goes with the attempt's reported start.
     */
    public Task reportError(String reason, ConnectListener listener, VpnException error, boolean pause) {
        TunnelSettings settings = credentials;
        ConnectionTarget target = reconnectionManager.target;
        // Without a target, an empty Bundle is passed.
        Bundle extras = target != null ? target.extras : new Bundle();
        // Starts from a failed task so that ReportErrorStep gets the error as the task's error.
        Task<ConnectionStartEvent> report = Task.forError(error)
                .continueWithTask(new ReportErrorStep((VpnEngine) this, extras, reason, new Capture<>(settings)), executor);
        // The end report names the error itself, not the wrapper that carries its tracking extras.
        Exception reported = VpnException.handleTrackingException(error, new Bundle());
        return report.continueWithTask(done -> {
            // Set before stop, so the stop sequence waits on this report as its start event.
            startEvent = report;
            return stop(reason, listener, reported, pause);
        }, executor);
    }

    /**
     * Applies new credentials to the running session (UpdateConfigStep); the start's policy stays.
     */
    public Task update(String virtualLocation, String reason, Bundle extras) {
        ConnectionTarget target = reconnectionManager.target;
        // With no target the config is null. Otherwise appPolicy must be a TunnelConfig, or the
        // cast throws.
        TunnelConfig config = target != null ? (TunnelConfig) target.appPolicy : null;
        return credentialsLoader.loadConnection(contextProvider.context, virtualLocation, reason,
                        sessionState.attempt, config, extras, false, vpnController.cancellation.getToken())
                .continueWith(new UpdateConfigStep((ProtocolController) this, virtualLocation, reason, config, extras), executor);
    }

    @Override
    public void onReady() {
        // Cleared before use, so a ready and an error for one start answer it only once.
        CancellableResponse pending = pendingStart;
        pendingStart = null;
        if (pending != null) {
            pending.onReady();
        }
    }

    @Override
    public void onError(RouteResult error) {
        CancellableResponse pending = pendingStart;
        pendingStart = null;
        if (pending != null) {
            pending.onError(error);
        } else if (sessionState.isConnected()) {
            handleConnectionError(error, ConnectListener.EMPTY);
        }
    }

    @Override
    public void onProgress(long received, long sent) {
        vpnService.broadcaster.broadcastTraffic(received, sent);
    }

    @Override
    public void onParcelable(Parcelable parcelable) {
    }

    /**
     * A switch the start turns on or off.
     */
    public static class Flag {
        public volatile boolean enabled = true;
    }
}
