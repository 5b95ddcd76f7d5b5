/*
 * Runs the VPN as an Android VpnService. onCreate wires one SessionState, one broadcaster and the
 * reconnection manager into a ProtocolController, then loads the service config. When the config
 * is applied, applyTransport sets the transport and its notifier, and configReady releases waiting
 * start requests. start(Bundle, CancellationToken) sets up the tunnel interface from the
 * controller's credentials, while restore and closeTunnel tear it down. The reconnection manager
 * drives attemptConnect and giveUp, and onNetworkChanged hands it lost-network reconnects.
 */
package com.anchorfree.vpnsdk.vpnservice;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import com.infusiblecoder.kingvpnapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.config.RecordGroup;
import app.net.monitor.NetworkChangeEvent;
import app.network.reconnect.ConnectedNetworkCheck;
import app.network.reconnect.ConnectionTarget;
import app.network.reconnect.NetworkMonitor;
import app.network.reconnect.ReconnectEndpoint;
import app.network.reconnect.ReconnectPrefs;
import app.network.reconnect.ReconnectSettings;
import app.network.reconnect.SessionConnector;
import app.route.TransportFactory;
import app.route.callback.AlwaysOnRunner;
import app.route.callback.ConnectionState;
import app.route.callback.ExecutingListener;
import app.route.callback.Item;
import app.route.callback.ProtocolController;
import app.route.callback.ReconnectRunnable;
import app.route.callback.RecordSet;
import app.route.callback.ServiceCallback;
import app.route.callback.ServiceCallbackDispatcher;
import app.route.callback.SessionStopRunnable;
import app.route.callback.StartOnceRunnable;
import app.route.callback.VpnApi;
import app.route.callback.VpnProtocol;
import app.route.callback.VpnServiceHolder;
import app.route.callback.config.RegisterConfigReceiver;
import app.route.callback.config.VpnConfigController;
import app.route.callback.config.VpnConfigListener;
import app.route.callback.setup.ConfigHandler;
import app.route.vpn.callback.params.ConnectConfig;
import app.route.vpn.session.NotificationSpec;
import app.sdk.network.consent.NetConsent;
import app.sdk.vpn.notification.VpnNotifier;
import app.vpn.callback.ConnectListener;
import app.vpn.report.ReportingConfig;
import app.vpn.sdk.control.SessionState;
import app.vpn.sdk.control.VpnController;
import app.vpn.sdk.reconnect.ReconnectionManager;
import app.vpn.sdk.service.tunnel.TunnelSettings;
import app.vpn.service.CredentialsLoader;
import app.vpn.service.ServiceContext;
import app.vpn.service.StartParamsStore;
import app.vpn.service.VpnCallbackBroadcaster;
import bolts.CancellationToken;
import bolts.Task;
import bolts.TaskCompletionSource;
import net.calrerel.probe.NetworkProbeFactory;
import net.calrerel.probe.SocketProtector;
import service.ipc.task.Logger;
import vpn.exceptions.VpnException;
import vpn.exceptions.NetworkChangedException;
import vpn.exceptions.PermissionsRevokedException;
import vpn.service.ipc.aidl.config.VpnConfig;

/**
 * The VPN service: the app binds it (VpnServiceHolder is its binder) to start and stop the VPN and
 * to listen to its state and traffic. It takes its transport from the service config
 * (VpnConfigController), runs the starts and stops through its controller, sets up the tunnel
 * interface from the credentials of a start and keeps the transport's sockets outside it.
 */
public class AFVpnService extends android.net.VpnService implements VpnApi, VpnConfigListener, SocketProtector,
        SessionConnector {
    /**
     * Runs the binder's tasks one after another, off the binder threads.
     */
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public final Logger logger = new Logger("AFVpnService");
    /**
     * Done once the service config is applied: starts wait for it.
     */
    public final TaskCompletionSource<Void> configReady = new TaskCompletionSource<>();
    /**
     * The service's own part of a start, as the binder's snapshot task reads it.
     */
    public final VpnApi vpnApi = this;

    public NetworkMonitor monitor;
    public ServiceContext serviceContext;
    public StartParamsStore startParamsStore;
    public ReconnectionManager reconnectionManager;
    public SessionState sessionState;
    /**
     * Set once in onCreate: statusProvider is the same object as sessionState, and broadcaster,
     * callbackBroadcaster, statusBroadcaster and pingSession are one broadcaster under four names.
     */
    public SessionState statusProvider;
    public VpnCallbackBroadcaster broadcaster;
    public VpnCallbackBroadcaster callbackBroadcaster;
    public VpnCallbackBroadcaster statusBroadcaster;
    public VpnCallbackBroadcaster pingSession;
    public ProtocolController controller;
    public VpnServiceHolder binder;
    public VpnConfigController configController;
    /**
     * These are written by the config callbacks (protocol, probeFactory, handler) and by establish
     * and closeInterface (tunInterface). volatile makes each write visible to the other executors
     * that read them.
     */
    public volatile VpnProtocol protocol;
    public volatile NetworkProbeFactory probeFactory;
    public volatile ConfigHandler handler;
    public volatile ParcelFileDescriptor tunInterface;

    @Override
    public void onCreate() {
        super.onCreate();
        serviceContext = new ServiceContext(this);
        startParamsStore = new StartParamsStore(this);
        monitor = new NetworkMonitor(this);
        // The manager gets its own single-thread executor, apart from the controller's.
        reconnectionManager = new ReconnectionManager(new NotificationSpec("vpn_reconnect", getString(R.string.default_connect_channel_title),
                getString(R.string.default_connect_channel_description), R.drawable.ic_launcher),
                new ReconnectPrefs(this), monitor, Executors.newSingleThreadExecutor());
        // Hands the manager this service as its connector (SessionConnector).
        reconnectionManager.connector = this;
        sessionState = new SessionState();
        statusProvider = sessionState;
        broadcaster = new VpnCallbackBroadcaster(logger, sessionState);
        callbackBroadcaster = broadcaster;
        statusBroadcaster = broadcaster;
        pingSession = broadcaster;
        // One single-thread scheduler is shared by the VpnController, the ProtocolController and
        // the config controller, so their tasks run one at a time.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        controller = new ProtocolController(this, sessionState, reconnectionManager, new VpnController(sessionState, executor), startParamsStore,
                new CredentialsLoader(this, this), executor);
        binder = new VpnServiceHolder(this);
        configController = new VpnConfigController(this, executor);
        // Settles configReady either way: with the load error, which later starts then report, or
        // with success. The receiver is registered in a later continuation, which runs whether or
        // not the load failed.
        configController.loadConfig(this, false).continueWith(loaded -> {
            if (loaded.isFaulted()) {
                logger.error(loaded.getError(), "VPN config");
                configReady.trySetError(loaded.getError());
            } else {
                configReady.trySetResult(null);
            }
            return null;
        }).continueWith(new RegisterConfigReceiver(configController));
        monitor.createSession("vpn", new ServiceCallbackDispatcher(this));
        if (isAlwaysOn()) {
            EXECUTOR.execute(new AlwaysOnRunner(this));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The system binds with the VpnService action; the app binds for the control binder.
        if (intent != null && SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return binder;
    }

    @Override
    public void onDestroy() {
        // closeTunnel also stops the transport, when one was set, before the interface is closed.
        unregisterReceiver(configController);
        closeTunnel();
        super.onDestroy();
    }

    public ConnectionState getState() {
        return sessionState.getState();
    }

    /**
     * A connected VPN whose network is lost pauses and schedules a reconnect to the same target,
     * made once a usable network is back (when the service config lets it reconnect).
     */
    public void onNetworkChanged(NetworkChangeEvent event) {
        // The target is read once, so the queued reconnect uses the target from the moment the
        // network was lost, even if the manager's field changes later.
        ConnectionTarget target = reconnectionManager.target;
        // Nothing happens unless all four conditions hold: connected, reconnects enabled, a target
        // known, and the new network rejected by ConnectedNetworkCheck.
        if (sessionState.isConnected() && reconnectionManager.enabled && target != null && !ConnectedNetworkCheck.INSTANCE.accepts(event)) {
            logger.debug(null, "Network lost, pause for reconnect");
            controller.executor.execute(new ReconnectRunnable(controller,
                    () -> reconnectionManager.reconnect(target, true, "a_network", ReconnectionManager.NETWORK_CHECK),
                    "a_network", new NetworkChangedException()));
        }
    }

    @Override
    public void attemptConnect(ReconnectEndpoint endpoint, NetConsent consent, int attempt) {
        // The manager's endpoint must be a ConnectionTarget whose appPolicy is a ConnectConfig, or
        // the casts throw.
        ConnectionTarget target = (ConnectionTarget) endpoint;
        logger.debug(null, "Reconnect attempt %d on %s", attempt, consent);
        // Each attempt reports its outcome back through finishAttempt: true on complete, false on
        // any error.
        controller.start(target.caid, "a_reconnect", (ConnectConfig) target.appPolicy, target.extras, new ConnectListener() {
            @Override
            public void complete() {
                reconnectionManager.finishAttempt(true);
            }

            @Override
            public void onError(VpnException error) {
                reconnectionManager.finishAttempt(false);
            }
        }, true);
    }

    @Override
    public void giveUp() {
        controller.stop("a_reconnect", ConnectListener.EMPTY, VpnException.withMessage("Reconnection failed"), false);
    }

    @Override
    public void applyTransport(TransportFactory transportFactory, NetworkProbeFactory probeFactory) {
        // The transport is built with this service for both arguments, and the notifier then gets
        // its own probe from the same probe factory.
        this.protocol = transportFactory.create(this, this);
        this.probeFactory = probeFactory;
        controller.vpnController.notifier = new VpnNotifier(this, controller.executor, probeFactory.create(this, this),
                ReportingConfig.DEFAULT);
        controller.setProtocol(protocol);
        // The VPN server's messages go to the app's message listeners.
        controller.messageController.listeners.add(new ExecutingListener(broadcaster::broadcastMessage, EXECUTOR));
        EXECUTOR.execute(new StartOnceRunnable(this));
    }

    @Override
    public void applyHandler(ConfigHandler handler) {
        this.handler = handler;
    }

    @Override
    public void applyReconnectSettings(ReconnectSettings settings) {
        reconnectionManager.applySettings(settings);
    }

    @Override
    public void start(Bundle extras) {
        // A start request waits until the config is loaded. Then resultFuture gets the current
        // connection state, or the load error if loading failed.
        configReady.getTask().continueWith(ready -> {
            if (ready.isFaulted()) {
                controller.resultFuture.trySetError(ready.getError());
            } else {
                controller.resultFuture.trySetResult(sessionState.getState());
            }
            return null;
        });
    }

    /**
     * Opens a VPN session to the virtual location, with no per-app policy; the callback is told
     * when it is connected, or why it is not. Run by the binder's RemoteCallTask, which no binder
     * transaction starts.
     */
    public void openSession(String virtualLocation, String reason, Bundle extras, ServiceCallback callback) {
        // The null policy and the final false set this call apart from a reconnect attempt, which
        // passes its target's policy and true.
        controller.start(virtualLocation, reason, null, extras, VpnServiceHolder.listenerOf(callback), false);
    }

    @Override
    public RecordSet fetchSnapshot(String profile) {
        return getSnapshot();
    }

    @Override
    public Task<ParcelFileDescriptor> start(Bundle extras, CancellationToken token) {
        // The state is set to CONNECTING_VPN before establish is queued on the controller's
        // executor. If the token is cancelled before the task runs, the task is cancelled instead.
        controller.setState(ConnectionState.CONNECTING_VPN, false);
        return Task.call(() -> establish(controller.credentials), controller.executor, token);
    }

    /**
     * The tunnel interface from the start's parameters (TunnelSettings.vpnParams: address,
     * prefix, dns, routes as address and prefix, mtu) and per-app policy. Fails when the VPN
     * permission is gone.
     */
    public ParcelFileDescriptor establish(TunnelSettings settings) throws JSONException, PermissionsRevokedException {
        JSONObject params = new JSONObject(settings.vpnParams);
        Builder builder = new Builder()
                .setSession(getString(R.string.app_name))
                .addAddress(params.getString("address"), params.getInt("prefix"))
                .setMtu(params.optInt("mtu", 1500));
        JSONArray dns = params.optJSONArray("dns");
        for (int i = 0; dns != null && i < dns.length(); i++) {
            builder.addDnsServer(dns.getString(i));
        }
        JSONArray routes = params.getJSONArray("routes");
        for (int i = 0; i < routes.length(); i++) {
            JSONObject route = routes.getJSONObject(i);
            builder.addRoute(route.getString("address"), route.getInt("prefix"));
        }
        // The per-app list is applied only when the policy is a VpnConfig and its mode is one of
        // the two shown. An app that is not installed is logged and left out, and the start goes
        // on.
        if (settings.policy instanceof VpnConfig) {
            VpnConfig policy = (VpnConfig) settings.policy;
            for (String app : policy.apps) {
                try {
                    if (policy.mode == VpnConfig.MODE_FOR_APPS) {
                        builder.addAllowedApplication(app);
                    } else if (policy.mode == VpnConfig.MODE_EXCEPT_APPS) {
                        builder.addDisallowedApplication(app);
                    }
                } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                    logger.warn(e, "No app %s", app);
                }
            }
        }
        // VpnService.Builder.establish returns null when the app is not, or is no longer, prepared
        // for VPN; that case is turned into the permissions error.
        ParcelFileDescriptor tun = builder.establish();
        if (tun == null) {
            throw new PermissionsRevokedException();
        }
        // The old interface is closed only after the new one exists, so a failed establish leaves
        // the running one open.
        closeInterface();
        tunInterface = tun;
        return tun;
    }

    /**
     * Undoes a failed start: the transport and the tunnel interface are closed.
     */
    public Task<Void> restore(Bundle extras, CancellationToken token) {
        // Runs on the controller's executor like establish, so it cannot interleave with a start
        // queued on that thread.
        return Task.call(() -> {
            closeTunnel();
            return null;
        }, controller.executor);
    }

    /**
     * Stops the transport and closes the tunnel interface, if any.
     */
    public void closeTunnel() {
        if (protocol != null) {
            // The stop runs on the calling thread, before the interface is closed.
            new SessionStopRunnable(this).run();
        }
        closeInterface();
    }

    public void closeInterface() {
        // The field is cleared before closing, so a later call finds nothing and the descriptor is
        // closed once. A close failure is only logged.
        ParcelFileDescriptor tun = tunInterface;
        tunInterface = null;
        if (tun != null) {
            try {
                tun.close();
            } catch (IOException e) {
                logger.error(e, "");
            }
        }
    }

    /**
     * The connection as it stands: the servers of the start's credentials, under the transport,
     * the virtual location and the attempt.
     */
    public RecordSet getSnapshot() {
        List<Item> servers = new ArrayList<>();
        TunnelSettings settings = controller.credentials;
        String location = "";
        if (settings != null) {
            location = settings.customParams.getString("vl_code", "");
            try {
                JSONArray list = new JSONObject(settings.credentials).optJSONArray("servers");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject server = list.getJSONObject(i);
                    servers.add(new Item(server.optString("name"), Collections.singletonList(server.optString("address"))));
                }
            } catch (JSONException e) {
                logger.error(e, "");
            }
        }
        String transport = controller.protocolId;
        return new RecordGroup(servers, new ArrayList<>(), transport == null ? "" : transport, location,
                sessionState.getStatus().attemptId);
    }

    /**
     * Keeps the service started while it shows its foreground notification.
     */
    public void keepStarted() {
        // Starting itself turns the bound service into a started one, so it keeps running when its
        // clients unbind.
        startService(new Intent(this, AFVpnService.class));
    }

    @Override
    public boolean protectFd(int fd) {
        // protect keeps the socket's traffic off the VPN interface, so the transport's own
        // connection does not loop through the tunnel. It returns false on failure.
        return protect(fd);
    }

    @Override
    public boolean protectDescriptor(ParcelFileDescriptor fileDescriptor) {
        return protect(fileDescriptor.getFd());
    }
}
