/*
 * Swaps EventSender's listener for a map keyed by event name and runs the end-report chain,
 * ConnectionEndTask and then ConnectionEndContinuation, on the notifier's executor for three
 * different errors. The probe is a single network test that connects to a loopback ServerSocket
 * and counts its runs, so the count shows whether a report ran it. The singleton's listener is
 * restored in finally.
 */
package app.vpn.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.VpnService;
import android.os.Bundle;

import app.route.callback.TrafficStats;
import app.sdk.vpn.notification.VpnNotifier;
import bolts.Task;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import net.calrerel.probe.NetworkProbe;
import net.calrerel.probe.NetworkTest;
import net.calrerel.probe.NetworkTestResult;
import vpn.exceptions.InternalException;
import vpn.exceptions.PermissionCancelledException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The end report of a connection stopped by an internal VPN error carries the network probe
 * results; one stopped by a cancelled permission or a non-VPN error runs no probe.
 */
@RunWith(AppProcessRunner.class)
public class ConnectionEndReportTest {

    @Test
    public void probeResultsOnlyAfterAnInternalVpnError() throws Exception {
        Map<String, Bundle> sent = new ConcurrentHashMap<>();
        // EventSender is a shared singleton, so its listener is saved here and put back
        // afterwards.
        EventSender.EventListener previous = EventSender.INSTANCE.listener;
        // Events are stored by name, so a later event with the same name replaces an earlier one.
        EventSender.INSTANCE.listener = sent::put;
        // A backlog of 1 is enough: the connect completes into the backlog even though nothing
        // ever accepts it.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AtomicInteger probes = new AtomicInteger();
            // The count is raised before connecting, so it counts every probe run, even a failed
            // one.
            NetworkTest loopbackConnect = () -> Task.callInBackground(() -> {
                probes.incrementAndGet();
                try (Socket socket = new Socket(server.getInetAddress(), server.getLocalPort())) {
                    return new NetworkTestResult("loopback connect", "connected", "", socket.isConnected());
                }
            });
            // The single-thread executor becomes host.executor, which runs both steps of every
            // report.
            VpnNotifier host = new VpnNotifier(Robolectric.setupService(VpnService.class),
                    Executors.newSingleThreadScheduledExecutor(),
                    new NetworkProbe(Collections.singletonList(loopbackConnect)), ReportingConfig.DEFAULT);

            reportEnd(host, new InternalException("tunnel closed", (Throwable) null));
            Bundle end = sent.get("connection_end");
            Bundle detailed = sent.get("connection_end_detailed");
            assertEquals(1, probes.get());
            // Start was 60 000 ms ago and took 2 000 ms, so the duration is 60 000 − 2 000 = 58
            // 000 plus the time the report took. The upper bound holds as long as the report
            // finishes within 2 s.
            assertTrue(end.getLong("duration") >= 58000 && end.getLong("duration") < 60000);
            // One test passed out of one run, so availability is 1.0.
            assertEquals(1.0f, detailed.getFloat("network_availability"), 0f);
            assertTrue(detailed.getString("test_report").contains("loopback connect"));

            for (Exception notInternal : new Exception[]{new PermissionCancelledException(), new IllegalStateException()}) {
                // Cleared so the detailed bundle read below comes from this run.
                sent.clear();
                reportEnd(host, notInternal);
                detailed = sent.get("connection_end_detailed");
                // Still 1: neither of these errors started a probe.
                assertEquals(1, probes.get());
                assertFalse(detailed.containsKey("network_availability"));
                assertFalse(detailed.containsKey("test_report"));
            }
        } finally {
            EventSender.INSTANCE.listener = previous;
        }
    }

    /**
     * The stop's end report: a connection started 60 s ago whose start took 2 s.
     */
    private static void reportEnd(ConnectionHost host, Exception error) throws InterruptedException {
        ConnectionStartEvent start = new ConnectionStartEvent();
        start.timestamp = System.currentTimeMillis() - 60000;
        start.duration = 2000;
        Task<?> report = Task.call(new ConnectionEndTask(host, start, new TrafficStats(10, 20), error, "m_ui"), host.executor)
                .onSuccessTask(new ConnectionEndContinuation(host, error), host.executor, null);
        // Waits up to 10 s because the probe runs on a background thread.
        assertTrue(report.waitForCompletion(10, TimeUnit.SECONDS));
        assertFalse(report.isFaulted());
    }
}
