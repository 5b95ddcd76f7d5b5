package app.route.notify;

import android.net.VpnService;

import app.vpn.report.ReportingConfig;
import bolts.CancellationToken;
import bolts.Task;
import net.calrerel.probe.NetworkProbe;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The report host (ConnectionReportService) under the name the connection error report uses.
 */
public abstract class Notifier extends app.vpn.sdk.report.ConnectionHost {

    public final Settings settings;

    protected Notifier(VpnService vpnService, ScheduledExecutorService executor,
                       NetworkProbe prober, ReportingConfig config) {
        super(vpnService, executor, prober, config);
        // The start delay is read from config once, here; a later change to config does not reach
        // settings.
        this.settings = new Settings(config.connectionStartDelay);
    }

    /**
     * Done after delayMs, before a report reads the connection; cancelled with the token.
     */
    public Task<Void> prepare(long delayMs, CancellationToken token) {
        // With a delay of 0 or less the task completes at once; a cancelled token ends it
        // cancelled instead of completed.
        return Task.delay(delayMs, token);
    }

    public static final class Settings {
        /**
         * Milliseconds the error report waits before it reads the connection: the start delay.
         */
        public final long startDelayMs;

        public Settings(long startDelayMs) {
            this.startDelayMs = startDelayMs;
        }
    }
}
