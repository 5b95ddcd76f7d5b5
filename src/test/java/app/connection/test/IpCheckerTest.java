package app.connection.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.connection.api.http.client.ApiClient;
import bolts.Task;
import partner.server.PartnerApiServer;

import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

/**
 * The public-IP check against the stand-in server's IP echo, where the ip.check.url setting points.
 */
@RunWith(AppProcessRunner.class)
public class IpCheckerTest {

    private PartnerApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new PartnerApiServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void givesAndKeepsTheEchoedAddress() throws Exception {
        System.setProperty("ip.check.url", server.getBaseUrl() + "ip");
        IpChecker checker = new IpChecker(new ApiClient(builder -> { }));

        Task<IpChecker.IpCheckResult> task = checker.checkIp();

        assertTrue(task.waitForCompletion(20, TimeUnit.SECONDS));
        // The stand-in echoes the loopback address the check came from.
        assertEquals("127.0.0.1", task.getResult().ip);
        assertEquals(4, task.getResult().ipVersion);
        assertSame(task.getResult(), checker.result);
    }
}
