package com.anchorfree.vpnsdk.network.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import net.calrerel.probe.NetworkProbe;
import net.calrerel.probe.NetworkTestResult;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bolts.Task;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The default probe reports the active network's type and a ping of the probe host: answered by a
 * loopback address whose port listens, unanswered by one whose port is closed.
 */
@RunWith(AppProcessRunner.class)
public class DefaultNetworkProbeFactoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearSettings() {
        System.clearProperty("probe.ping.host");
        System.clearProperty("pingtool.port");
    }

    @Test
    public void reportsTheNetworkTypeAndThePingOfTheProbeHost() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            // The probe's ping reads its port from this property.
            System.setProperty("pingtool.port", String.valueOf(server.getLocalPort()));

            List<NetworkTestResult> answered = probe("127.0.0.1");
            // Picks the "network interface" result; get() throws if the probe reported none.
            assertEquals("ethernet", answered.stream().filter(r -> r.type.equals("network interface")).findFirst().get().result);
            assertTrue(received(answered) > 0);

            assertEquals(0, received(probe("127.0.0.2")));
        }
    }

    private List<NetworkTestResult> probe(String host) throws InterruptedException {
        System.setProperty("probe.ping.host", host);
        // A fresh probe is built on each call, so it uses the host property set just above.
        Task<List<NetworkTestResult>> run = new DefaultNetworkProbeFactory().create(app, null).runAll();
        assertTrue(run.waitForCompletion(10, TimeUnit.SECONDS));
        return run.getResult();
    }

    /** The answered pings of the ping summary, which must show some sent. */
    private static int received(List<NetworkTestResult> results) {
        // A summary such as "4 packets transmitted, 4 received, 0% packet loss" matches with group
        // 1 = 4 and group 2 = 4. matches() requires the whole output to fit the pattern.
        Matcher summary = Pattern.compile("(\\d+) packets transmitted, (\\d+) received.*").matcher(NetworkProbe.pingOutput(results));
        assertTrue(summary.matches());
        // At least one ping must have been sent, so a count of 0 received means unanswered, not
        // unsent.
        assertTrue(Integer.parseInt(summary.group(1)) > 0);
        return Integer.parseInt(summary.group(2));
    }
}
