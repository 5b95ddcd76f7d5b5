package app.vpn.sdk.report;

import android.net.VpnService;

import app.vpn.report.ReportingConfig;
import net.calrerel.probe.NetworkProbe;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The report host (ConnectionReportService) under the name the stop step uses.
 */
public abstract class ConnectionHost extends app.vpn.report.ConnectionHost {

    /**
     * Adds nothing. It only passes the four arguments on, so the stop step can refer to the host
     * by this name.
     */
    protected ConnectionHost(VpnService vpnService, ScheduledExecutorService executor,
                             NetworkProbe prober, ReportingConfig config) {
        super(vpnService, executor, prober, config);
    }
}
