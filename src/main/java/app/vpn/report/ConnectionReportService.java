package app.vpn.report;

import android.net.VpnService;
import android.os.Bundle;

import app.net.monitor.NetworkStateReader;
import app.vpn.info.RecordSet;
import bolts.Task;
import net.calrerel.probe.NetworkProbe;
import net.calrerel.probe.NetworkTestResult;
import service.ipc.client.Status;
import service.ipc.task.Logger;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The VPN service's connection report host: what the start, end and error reports run on and send
 * through. The service creates one (VpnNotifier); the report tasks take it under this name,
 * ConnectionHost and Notifier.
 */
public abstract class ConnectionReportService {

    public final Logger logger = new Logger("ConnectionReport");
    public final ScheduledExecutorService executor;
    public final ReportingConfig config;
    /**
     * Run after a connection fails on an internal error, and after a start that failed or was
     * cancelled late.
     */
    public final NetworkProbe prober;
    public final NetworkStateReader networkInfo;
    /**
     * The same reader as networkInfo, not a second instance.
     */
    public final NetworkStateReader monitor;
    public final EventSender eventSender = EventSender.INSTANCE;
    /**
     * The same sender as eventSender, under a second name.
     */
    public final EventSender reporter = eventSender;
    /**
     * The AFVpnService whose connection snapshot (getSnapshot) the start reports read.
     */
    public final VpnService vpnService;

    protected ConnectionReportService(VpnService vpnService, ScheduledExecutorService executor,
                                      NetworkProbe prober, ReportingConfig config) {
        this.vpnService = vpnService;
        this.executor = executor;
        this.prober = prober;
        this.config = config;
        // Built from the VPN service, so the network type and state are read through it.
        this.networkInfo = new NetworkStateReader(vpnService);
        this.monitor = networkInfo;
    }

    /**
     * The results of a finished probe task; a failed or cancelled one gives none.
     */
    @SuppressWarnings("unchecked")
    public List<NetworkTestResult> collectTestResults(Task task) {
        // A faulted or cancelled probe still lets the report go out, with no results in it.
        if (task.isFaulted() || task.isCancelled()) {
            return Collections.emptyList();
        }
        // Unchecked cast. A completed probe task must hold a list of results, and a null result is
        // passed through as null.
        return (List<NetworkTestResult>) task.getResult();
    }

    /**
     * Sends the start details on the executor: the probe results and what changed in the
     * connection snapshot from startInfo to endInfo.
     */
    public Task<ConnectionStartDetailedEvent> startReport(ConnectionStartEvent startEvent,
                                                          List<NetworkTestResult> reports,
                                                          Status details,
                                                          RecordSet startInfo,
                                                          Bundle extras,
                                                          RecordSet endInfo,
                                                          Exception error) {
        // Runs on the report executor, off the caller's thread. The task takes endInfo before
        // startInfo, which is the reverse of this method's order.
        return Task.call(new ConnectionStartDetailsTask(this, error, reports, endInfo, startInfo, startEvent, details, extras), executor);
    }
}
