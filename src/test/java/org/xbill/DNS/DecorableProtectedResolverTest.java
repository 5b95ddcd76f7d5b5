/*
 * Sends A queries through DecorableProtectedResolver to a LoopbackDnsServer, recording through a
 * SocketDecorator each socket it decorates and each release. The decorator asserts that every
 * socket is still unconnected when handed over. Each DecorateInfo it returns appends "closed" when
 * invoked, so events shows the order in which sockets are opened and released. big.example.test is
 * marked truncated, so its query needs a UDP attempt and then a TCP retry.
 */
package org.xbill.DNS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.DatagramSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Every query goes out on a socket the decorator saw before it connected, and is released after. */
public class DecorableProtectedResolverTest {
    private final List<String> events = new ArrayList<>();
    private final SocketDecorator decorator = new SocketDecorator() {
        @Override
        public DecorateInfo decorate(Socket socket) {
            // Throws AssertionError inside the resolver's send if the socket is already connected.
            assertFalse("decorated after connect", socket.isConnected());
            events.add("tcp");
            // The returned DecorateInfo lambda records the release when the resolver invokes it.
            return () -> events.add("closed");
        }

        @Override
        public DecorateInfo decorate(DatagramSocket socket) {
            assertFalse("decorated after connect", socket.isConnected());
            events.add("udp");
            return () -> events.add("closed");
        }
    };

    private LoopbackDnsServer server;

    @Before
    public void setUp() throws Exception {
        // The second argument marks that name as truncated over UDP.
        server = new LoopbackDnsServer(Collections.singletonMap("big.example.test", "192.0.2.20"), "big.example.test");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private Message query(String name) throws Exception {
        // The trailing dot makes the name absolute.
        Message query = Message.newQuery(Record.newRecord(Name.fromString(name + "."), Type.A, DClass.IN));
        // A new resolver for each query, so events holds only that query's sockets.
        return DecorableProtectedResolver.create(server.address(), decorator).send(query);
    }

    @Test
    public void answerComesOverADecoratedUdpSocket() throws Exception {
        Message response = query("missing.example.test");

        assertEquals(Rcode.NXDOMAIN, response.getRcode());
        // NXDOMAIN arrives over UDP alone: one socket is opened and released, and TCP is never
        // used.
        assertEquals(Arrays.asList("udp", "closed"), events);
    }

    @Test
    public void truncatedAnswerIsAskedAgainOverADecoratedTcpSocket() throws Exception {
        Message response = query("big.example.test");

        // The UDP reply has TC set and no records, so the answer must come from the TCP retry.
        assertEquals("192.0.2.20", ((ARecord) response.getSection(Section.ANSWER).get(0)).getAddress().getHostAddress());
        // The UDP socket is released before the TCP one is decorated, and the server counts
        // exactly one TCP query.
        assertEquals(Arrays.asList("udp", "closed", "tcp", "closed"), events);
        assertEquals(1, server.tcpQueries.get());
    }
}
