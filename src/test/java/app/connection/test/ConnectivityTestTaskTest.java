/*
 * Runs one ConnectivityTestTask attempt against a PartnerApiServer on loopback and checks the
 * TestAttemptResult it produces. Each test points the connection.test.url system property at a
 * file under the server's test/ path. It builds a ConnectionContext and a RecordGroup holding a
 * single us-east-1 item, then chains the task after an already completed Task that carries that
 * group. The result reports whether the download succeeded, its error text, the attempt number and
 * the group's first address.
 */
package app.connection.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.config.RecordGroup;
import app.route.callback.Item;
import bolts.CancellationTokenSource;
import bolts.Task;
import net.calrerel.probe.NetworkProbe;
import okhttp3.OkHttpClient;
import partner.server.PartnerApiServer;

import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * One connection test attempt on a connection to a us server, downloading the test file from the
 * stand-in server, where the connection.test.url setting points.
 */
@RunWith(AppProcessRunner.class)
public class ConnectivityTestTaskTest {

    private PartnerApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so the URL can only be built from getBaseUrl
        // after start.
        server = new PartnerApiServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private TestAttemptResult test(String file) throws Exception {
        // A JVM-wide property, set before the task is built; it stays set after the test and each
        // call overwrites it with its own file.
        System.setProperty("connection.test.url", server.getBaseUrl() + "test/" + file);
        OkHttpClient client = new OkHttpClient();
        // The client supplier returns the same OkHttpClient on every call, and the probe gets an
        // empty list.
        ConnectionContext connection = new ConnectionContext(new ConnectionTestConfig(() -> client),
                new NetworkProbe(Collections.emptyList()), null);
        RecordGroup status = new RecordGroup(Collections.singletonList(new Item("us-east-1", Collections.singletonList("127.0.1.1"))),
                new ArrayList<>(), "hydra", "us", "attempt");

        // The first attempt, as the connection tester schedules it.
        Task<Object> task = Task.forResult((Object) status).continueWithTask(
                new ConnectivityTestTask(connection, System.currentTimeMillis(), 1, new CancellationTokenSource().getToken()));

        // A 20-second bound, so a stuck attempt fails the test instead of hanging it; the cast
        // below relies on the task completing with a TestAttemptResult.
        assertTrue(task.waitForCompletion(20, TimeUnit.SECONDS));
        return (TestAttemptResult) task.getResult();
    }

    @Test
    public void succeedsWhenTheTestFileDownloads() throws Exception {
        TestAttemptResult result = test("file_example_JSON_1kb.json");

        assertTrue(result.success);
        assertNull(result.error);
        assertEquals(1, result.attempt);
        assertEquals("127.0.1.1", result.firstValue);
    }

    @Test
    public void failsNamingTheAnswerWhenTheFileIsMissing() throws Exception {
        TestAttemptResult result = test("missing.json");

        assertFalse(result.success);
        // A 404 comes back as an unsuccessful result carrying "HTTP 404", not as a failed task, so
        // the cast in test still succeeds.
        assertEquals("HTTP 404", result.error);
        assertEquals(1, result.attempt);
    }
}
