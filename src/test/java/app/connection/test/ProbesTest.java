/*
 * Covers two paths. First, ProbeResultsUploader checks the public address through IpChecker
 * against a local PartnerApiServer, then sends a "connection_probe" event through EventSender
 * carrying the connection details and probe results. Second, ConnectionCheckTask and
 * DelayedScheduler store a snapshot on a TimerOwner and schedule its refresh. stop restores the
 * EventSender listener captured when the test instance was built, and stops the server and
 * scheduler only if the test created them.
 */
package app.connection.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.client.core.state.Status;
import app.config.RecordGroup;
import app.connection.api.http.client.ApiClient;
import app.route.callback.ConnectionState;
import app.vpn.report.EventSender;
import bolts.Task;
import partner.server.PartnerApiServer;

import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** The probe results upload (after a public-IP check) and the probe's delayed refresh. */
@RunWith(AppProcessRunner.class)
public class ProbesTest {
    /**
     * Read when the test instance is constructed, before the upload test replaces the listener, so
     * stop can put it back.
     */
    private final EventSender.EventListener appListener = EventSender.INSTANCE.listener;
    private PartnerApiServer server;
    private ScheduledExecutorService scheduler;

    @After
    public void stop() {
        EventSender.INSTANCE.listener = appListener;
        if (server != null) {
            server.stop();
        }
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
    }

    @Test
    public void uploadReportsTheResultsWithTheCheckedAddress() throws Exception {
        server = new PartnerApiServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
        // The IP check goes to the server's /ip path; this JVM-wide property is not restored
        // afterwards.
        System.setProperty("ip.check.url", server.getBaseUrl() + "ip");
        LinkedBlockingQueue<Bundle> uploads = new LinkedBlockingQueue<>();
        // Queues only connection_probe events; the test waits for the upload with a timed poll.
        EventSender.INSTANCE.listener = (event, params) -> {
            if ("connection_probe".equals(event)) {
                uploads.add(params);
            }
        };

        // The empty builder callback leaves the API client's HTTP settings unchanged.
        IpChecker checker = new IpChecker(new ApiClient(builder -> { }));
        // The upload carries the state, the attempt id, the connection parameters and one probe
        // result, each read back below under its own key.
        new ProbeResultsUploader(checker).uploadResults(ConnectionState.CONNECTED,
                new service.ipc.client.Status("attempt-1", 5),
                new ConnectionParams("de", "hydra", "fr", "carrier-1", Collections.singletonMap("user", "u1")),
                List.of(new ProbeItem("ping", "ok", "", true)));

        // poll returns null after 20 seconds, and the next line then fails on the null Bundle.
        Bundle upload = uploads.poll(20, TimeUnit.SECONDS);
        assertEquals("127.0.0.1", upload.getString("ip"));
        assertEquals(4, upload.getInt("ip_version"));
        // the checker keeps the echoed address
        assertEquals("127.0.0.1", checker.result.ip);
        assertEquals("CONNECTED", upload.getString("connection_state"));
        assertEquals("attempt-1", upload.getString("attempt_id"));
        assertEquals("de", upload.getString("vl_code"));
        assertEquals("hydra", upload.getString("server_protocol"));
        assertEquals("fr", upload.getString("server_country"));
        assertEquals("carrier-1", upload.getString("partner_carrier"));
        assertEquals("u1", upload.getString("user"));
        // probe_results is JSON array text; its first object's type comes from the single
        // ProbeItem "ping".
        assertEquals("ping", new JSONArray(upload.getString("probe_results")).getJSONObject(0).getString("type"));
    }

    /**
     * The ProbeOwner's supplier returns the given snapshot on every call, and the TimerOwner uses
     * the test's scheduler, so scheduler must be set before this is called.
     */
    private TimerOwner owner(RecordGroup snapshot) {
        ProbeOwner probe = new ProbeOwner(new Object(), () -> Task.<app.connection.core.state.RecordSet>forResult(snapshot));
        return new TimerOwner(scheduler, new Object(), new Object(), new Object(), probe);
    }

    /**
     * Snapshots differ only in key, which is enough for the assertSame checks.
     */
    private static RecordGroup snapshot(String key) {
        return new RecordGroup(Collections.emptyList(), Collections.emptyList(), "", "", key, Status.DEFAULT);
    }

    @Test
    public void aTrueCheckKeepsTheFirstSnapshotAndSchedulesOneRefreshIn30Seconds() throws Exception {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        RecordGroup first = snapshot("first");
        TimerOwner owner = owner(first);

        // A TRUE check stores the supplied snapshot and schedules one refresh.
        new ConnectionCheckTask(owner).then(Task.forResult(Boolean.TRUE));

        assertSame(first, owner.records);
        long delay = owner.refreshFuture.getDelay(TimeUnit.SECONDS);
        // The upper bound is the 30-second delay; the lower bound leaves room for time passing
        // before getDelay is read, so a reading of 29 passes. The message shows the actual delay.
        assertTrue(String.valueOf(delay), delay > 25 && delay <= 30);

        java.util.concurrent.ScheduledFuture<?> refresh = owner.refreshFuture;
        // With a refresh already pending, a new snapshot through DelayedScheduler changes neither
        // the stored records nor the scheduled future.
        new DelayedScheduler(owner).then(Task.forResult(snapshot("second")));
        assertSame(first, owner.records);
        assertSame(refresh, owner.refreshFuture);

        TimerOwner unchecked = owner(first);
        // A FALSE check stores no snapshot and schedules no refresh, so both fields stay null.
        new ConnectionCheckTask(unchecked).then(Task.forResult(Boolean.FALSE));
        assertNull(unchecked.records);
        assertNull(unchecked.refreshFuture);
    }
}
