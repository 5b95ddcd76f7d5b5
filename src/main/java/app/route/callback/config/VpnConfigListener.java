package app.route.callback.config;

import app.network.reconnect.ReconnectSettings;
import app.route.TransportFactory;
import app.route.callback.setup.ConfigHandler;

import net.calrerel.probe.NetworkProbeFactory;

/**
 * Takes the parts of the service config that VpnConfigController created; each is handed over only
 * when it is new or changed.
 */
public interface VpnConfigListener {
    /**
     * The transport and probe factories arrive in one call, so a listener gets both at the same
     * moment.
     */
    void applyTransport(TransportFactory transportFactory, NetworkProbeFactory probeFactory);

    void applyHandler(ConfigHandler handler);

    void applyReconnectSettings(ReconnectSettings settings);
}
