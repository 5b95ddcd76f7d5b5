package app.sdk.vpn.notification;

import android.net.VpnService;

import app.route.notify.Notifier;
import app.vpn.report.ReportingConfig;
import net.calrerel.probe.NetworkProbe;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The VPN service's report host as it creates it (VpnController.notifier): one object for every
 * report step, whichever of its names the step takes it by.
 */
public class VpnNotifier extends Notifier {

    /**
     * Adds nothing to Notifier; its Settings take connectionStartDelay from the same config passed
     * here.
     */
    public VpnNotifier(VpnService vpnService, ScheduledExecutorService executor,
                       NetworkProbe prober, ReportingConfig config) {
        super(vpnService, executor, prober, config);
    }
}
