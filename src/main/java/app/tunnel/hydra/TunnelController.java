package app.tunnel.hydra;

import android.content.Context;

import app.net.monitor.ConnectionMonitorFactory;
import app.net.monitor.NetworkTypeDetector;
import app.net.monitor.NetworkTypeNotifier;

import app.route.TransportFactory;
import app.route.callback.TransportCallback;
import app.route.callback.ProtocolControl;
import app.route.callback.VpnProtocol;
import app.vpn.callback.ConnectListener;
import app.vpn.sdk.service.tunnel.TunnelSettings;
import net.calrerel.probe.SocketProtector;
import service.ipc.proxy.task.HydraProxyTask;
import service.ipc.task.Logger;
import vpn.exceptions.RouteResult;

import com.anchorfree.vpnsdk.transporthydra.proxyservice.HydraProxyService;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The hydra transport: starts the native tunnel with the session config on its own thread, stops
 * it through the hydra proxy task, and passes what the native side reports on to the listeners.
 */
public class TunnelController extends VpnProtocol implements ProtocolControl {
    public static final Logger LOGGER = new Logger("TunnelController");

    /**
     * One thread, so the queued starts run one at a time in the order they were asked for.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final HydraHandle hydra = HydraHandle.INSTANCE;
    public final HydraProxyService proxyService = new HydraProxyService();

    /**
     * The session config of the current start, handed to the native start.
     */
    public String config;
    /**
     * stop clears this before the proxy stop task is queued.
     */
    public boolean running;

    public void log(String message) {
        LOGGER.log(null, message);
    }

    @Override
    public String getName() {
        return "hydra";
    }

    @Override
    public ProtocolControl getController() {
        return this;
    }

    /**
     * Nothing to reset: every start hands the native side its whole config.
     */
    @Override
    public void reset() {
    }

    /**
     * The callback is not used. Readiness and errors reach the listeners through notifyReady and
     * notifyError.
     */
    @Override
    public void connect(TunnelSettings settings, TransportCallback callback) {
        start(settings);
    }

    /**
     * Restarts the tunnel with the new settings' config.
     */
    @Override
    public void applyCredentials(TunnelSettings settings) {
        start(settings);
    }

    private void start(TunnelSettings settings) {
        config = settings.config;
        // The region code handed to the start task is the settings' custom param vl_code.
        executor.execute(new StartTunnelTask(this, settings.customParams.getString("vl_code"), settings));
    }

    @Override
    public void stop() {
        log("Called stop");
        // Cleared first, so the transport reads as stopped even before the proxy task runs.
        running = false;
        // The stop runs on the proxy service's shared executor, not on this transport's, and
        // reports to the empty listener.
        HydraProxyService.EXECUTOR.execute(new HydraProxyTask(proxyService, ConnectListener.EMPTY));
    }

    /** Native callback: the tunnel is up through the given server. */
    public void onTunnelUp(String server) {
        log("Tunnel up: " + server);
        notifyReady();
    }

    /** Native callback: the received and sent totals of the session. */
    public void onTrafficUpdate(long received, long sent) {
        notifyProgress(received, sent);
    }

    /** Native callback: the tunnel failed. */
    public void onTunnelError(int code, String message) {
        log("Tunnel error " + code + ": " + message);
        // The native code and message become the listeners' error.
        notifyError(new RouteResult(code, message));
    }

    /**
     * Creates the transport, which the native side is told every network change of (its type
     * code) through the service's own network monitor; the service config names this class.
     */
    public static class Factory implements TransportFactory {
        /**
         * Always returns the service's own monitor, so the context must be the AFVpnService. Any
         * other context throws ClassCastException.
         */
        public static final ConnectionMonitorFactory MONITORS = (context, executor) -> ((AFVpnService) context).monitor;

        @Override
        public VpnProtocol create(Context context, SocketProtector protector) {
            TunnelController controller = new TunnelController();
            NetworkTypeNotifier notifier = new NetworkTypeNotifier(MONITORS);
            notifier.detector = new NetworkTypeDetector(context);
            notifier.callback = new NetworkNotifyCallback(controller);
            // The executor argument is null. The factory above never reads it.
            notifier.networkSession = MONITORS.createMonitor(context, null).createSession("hydra", notifier);
            return controller;
        }
    }
}
