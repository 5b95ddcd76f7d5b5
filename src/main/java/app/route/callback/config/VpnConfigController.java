/*
 * Holds the app's VPN config and pushes its changes to a listener. loadConfig fetches the config
 * from the content provider on the executor and applies it; config-changed broadcasts reach
 * onReceive and use the same updateConfig. applyConfigChange compares the new config with the last
 * one that applied and rebuilds only the parts whose specs differ. currentConfig and listener are
 * shared by these paths, and updateConfig is synchronized so changes apply one at a time.
 */
package app.route.callback.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.network.reconnect.ReconnectSettings;
import app.route.TransportFactory;
import app.route.callback.setup.ConfigHandler;
import service.ipc.task.Logger;
import bolts.Task;

import com.anchorfree.vpnsdk.network.probe.DefaultNetworkProbeFactory;

import common.util.Utils;

import net.calrerel.probe.NetworkProbeFactory;

import java.util.concurrent.Executor;

public class VpnConfigController extends BroadcastReceiver {

    public static final Logger LOG = new Logger("VpnConfigController");

    public final Context context;
    public final Executor executor;
    /**
     * The last config that applied without error; null until the first success, which makes every
     * part rebuild.
     */
    public VpnConfig currentConfig;
    /**
     * Set by loadConfig; broadcasts that arrive before that are ignored.
     */
    public VpnConfigListener listener;

    public VpnConfigController(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    public final Task<Void> loadConfig(VpnConfigListener listener, boolean force) {
        this.listener = listener;
        return Task.call(new FetchVpnConfigCall(this), executor)
                .onSuccess(new ApplyConfigStep(this, listener, force), executor, null);
    }

    public final void applyConfigChange(
            VpnConfigListener listener,
            VpnConfig newConfig,
            VpnConfig previousConfig
    ) throws ConfigException {
        // A null factory or handler means that part is unchanged, and the listener is not called
        // for it.
        TransportFactory transportFactory = null;
        NetworkProbeFactory probeFactory = null;
        // Transport and probe are rebuilt together when either spec changes, since applyTransport
        // takes both; a missing probe spec gets the default probe factory.
        if (previousConfig == null || !Utils.equal(previousConfig.getTransportSpec(), newConfig.getTransportSpec()) || !Utils.equal(previousConfig.getProbeSpec(), newConfig.getProbeSpec())) {
            transportFactory = ClassFactory.INSTANCE.create(newConfig.getTransportSpec());
            ClassSpec probeSpec = newConfig.getProbeSpec();
            if (probeSpec != null) {
                probeFactory = (NetworkProbeFactory) ClassFactory.INSTANCE.create(probeSpec);
            } else {
                probeFactory = new DefaultNetworkProbeFactory();
            }
        }
        ConfigHandler handler = null;
        if (previousConfig == null || !Utils.equal(previousConfig.getHandlerSpec(), newConfig.getHandlerSpec())) {
            ClassSpec handlerSpec = newConfig.getHandlerSpec();
            handler = handlerSpec == null ? EmptyConfigHandler.INSTANCE : (ConfigHandler) ClassFactory.INSTANCE.create(handlerSpec);
        }
        ReconnectSettings reconnectionSettings = null;
        if (previousConfig == null || !Utils.equal(previousConfig.getReconnectSettings(), newConfig.getReconnectSettings())) {
            reconnectionSettings = newConfig.getReconnectSettings();
            reconnectionSettings.validate();
        }

        // Every part is built before the first listener call, so an exception while building one
        // leaves the listener unchanged.
        if (transportFactory != null && probeFactory != null) {
            listener.applyTransport(transportFactory, probeFactory);
        }
        if (handler != null) {
            listener.applyHandler(handler);
        }
        if (reconnectionSettings != null) {
            listener.applyReconnectSettings(reconnectionSettings);
        }
    }

    public static String configChangedAction(Context context) {
        // The action carries the package name as a prefix, so each app gets its own broadcast
        // action.
        return String.format("%s.%s", context.getPackageName(), "com.anchorfree.vpnsdk.action.VPN_CONFIG_CHANGED");
    }

    public final synchronized void updateConfig(VpnConfigListener listener, VpnConfig config, boolean force) {
        try {
            applyConfigChange(listener, config, currentConfig);
            // currentConfig moves on only after the change applies, so the next config is still
            // compared with the last one that worked.
            currentConfig = config;
        } catch (ConfigException e) {
            if (force) {
                // With force set, as on the reload after a reset, the failure is rethrown
                // unchecked instead of resetting again, which ends a reset loop.
                throw new RuntimeException(e);
            }
            // Fall back to the default config and load it again
            Task.call(new ResetConfigCall(this), executor)
                    .continueWithTask(new LoadConfigStep(this, listener));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VpnConfig newConfig = intent.getParcelableExtra("vpn_config");

        if (listener != null) {
            updateConfig(listener, newConfig, false);
        }
    }
}
