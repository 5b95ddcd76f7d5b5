package app.vpn.report;

import android.net.VpnService;

import net.calrerel.probe.NetworkProbe;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The report host (ConnectionReportService) under the name the end and start continuations use.
 */
public abstract class ConnectionHost extends ConnectionReportService {

    /**
     * Passes everything up to the report host, which builds its network reader from vpnService.
     */
    protected ConnectionHost(VpnService vpnService, ScheduledExecutorService executor,
                             NetworkProbe prober, ReportingConfig config) {
        super(vpnService, executor, prober, config);
    }
}
