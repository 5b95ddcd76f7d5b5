/*
 * Runs ProtectedDnsResolver.lookup against a LoopbackDnsServer started for each test. The system
 * property dns.protected.server points at that server's address from setUp until tearDown. The
 * SocketProtector returns true for every descriptor without acting on it, so the outcome depends
 * only on the loopback server's answers.
 */
package net.calrerel.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.ParcelFileDescriptor;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import org.robolectric.RuntimeEnvironment;
import org.xbill.DNS.LoopbackDnsServer;

/** The protected resolver answers from the DNS server that the setting points at (here loopback). */
@RunWith(AppProcessRunner.class)
public class ProtectedDnsResolverTest {
    private static final String FLAGS_HOST = "flags.example.test";

    private final SocketProtector protector = new SocketProtector() {
        @Override
        public boolean protectFd(int fd) {
            return true;
        }

        @Override
        public boolean protectDescriptor(ParcelFileDescriptor fileDescriptor) {
            return true;
        }
    };

    private LoopbackDnsServer server;

    @Before
    public void setUp() throws Exception {
        // Only FLAGS_HOST is known. No name is marked truncated, so every answer comes whole over
        // UDP.
        server = new LoopbackDnsServer(Collections.singletonMap(FLAGS_HOST, "192.0.2.10"), null);
        System.setProperty("dns.protected.server", server.address());
    }

    @After
    public void tearDown() throws Exception {
        // The property is cleared before the server closes, so no later test sees the address of a
        // closed server.
        System.clearProperty("dns.protected.server");
        server.close();
    }

    @Test
    public void answersWithTheServersAddressUnderTheAskedName() throws Exception {
        List<InetAddress> addresses = ProtectedDnsResolver.create(RuntimeEnvironment.getApplication(), protector)
                .lookup(FLAGS_HOST);

        assertEquals(1, addresses.size());
        assertEquals("192.0.2.10", addresses.get(0).getHostAddress());
        // Passing requires the returned InetAddress to carry the asked name.
        assertEquals(FLAGS_HOST, addresses.get(0).getHostName());
    }

    @Test
    public void unknownNameIsAnUnknownHost() throws Exception {
        try {
            // The server answers NXDOMAIN for this name. The test needs an UnknownHostException
            // whose message is exactly that name; any returned result fails it.
            ProtectedDnsResolver.create(RuntimeEnvironment.getApplication(), protector).lookup("missing.example.test");
            fail("resolved a name the server does not know");
        } catch (UnknownHostException expected) {
            assertEquals("missing.example.test", expected.getMessage());
        }
    }
}
