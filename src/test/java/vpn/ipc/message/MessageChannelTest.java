/*
 * Checks that MessageController reads length-prefixed messages from a server on loopback once the
 * tunnel reports ready, hands each body to its listeners and stops its reader thread on a tunnel
 * error. The server address comes from the message.channel.server system property, which start
 * sets and each test's finally clears. The test plays the server: it accepts the controller's
 * connection and writes frames of a four-byte big-endian length followed by the body.
 */
package vpn.ipc.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.tunnel.hydra.TunnelController;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import vpn.exceptions.RouteResult;

@RunWith(AppProcessRunner.class)
public class MessageChannelTest {

    /**
     * Holds the messages the controller delivers; tests poll it with a timeout because reading
     * happens on the controller's own thread.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private MessageController controller;

    /** Wired as the service wires it (StartOnceRunnable), with the in-tunnel server on loopback. */
    private TunnelController start(ServerSocket server) {
        System.setProperty("message.channel.server", "127.0.0.1:" + server.getLocalPort());
        TunnelController transport = new TunnelController();
        controller = new MessageController(transport);
        transport.addListener(controller);
        controller.server.listener = controller;
        controller.listeners.add(received::add);
        // Reporting the tunnel ready is what the test relies on to make the controller connect to
        // the address set above, which server.accept then waits for.
        transport.notifyReady();
        return transport;
    }

    @Test
    public void messageReachesListenerWhileTunnelIsUp() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            TunnelController transport = start(server);
            try (Socket client = server.accept()) {
                OutputStream out = client.getOutputStream();
                out.write(frame("hello"));
                out.flush();
                assertEquals("hello", received.poll(5, TimeUnit.SECONDS));

                // Kept in a local so the join waits on the very thread that was reading.
                Thread reader = controller.server.thread;
                transport.notifyError(new RouteResult(1, "tunnel down"));
                // After a tunnel error the reader must end within five seconds.
                reader.join(5000);
                assertFalse(reader.isAlive());
            }
        } finally {
            System.clearProperty("message.channel.server");
        }
    }

    /** A length that comes in two parts, two messages at once, then a body the server cuts short. */
    @Test
    public void framesHoldAndADroppedConnectionIsOpenedAgain() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            TunnelController transport = start(server);
            try (Socket client = server.accept()) {
                OutputStream out = client.getOutputStream();
                // Two frames of 4 + 3 bytes, 14 in all. The first write sends only two of the
                // first length's four bytes and the rest follows after a pause, so the reader must
                // wait for a whole length.
                byte[] two = ByteBuffer.allocate(14).put(frame("one")).put(frame("two")).array();
                out.write(two, 0, 2);
                out.flush();
                Thread.sleep(200);
                out.write(two, 2, 12);
                out.flush();
                assertEquals("one", received.poll(5, TimeUnit.SECONDS));
                assertEquals("two", received.poll(5, TimeUnit.SECONDS));
                // read over the one connection
                server.setSoTimeout(500);
                assertThrows(SocketTimeoutException.class, server::accept);
                // Six of the seven bytes of "cut": the length 3 and two body bytes. The socket
                // then closes, so the reader meets a short body and has to connect again.
                out.write(frame("cut"), 0, 6);
            }
            // The controller must open a new connection within five seconds and keep delivering
            // messages over it.
            server.setSoTimeout(5000);
            try (Socket again = server.accept()) {
                again.getOutputStream().write(frame("after"));
                assertEquals("after", received.poll(5, TimeUnit.SECONDS));
            }
            // Reports the tunnel down so the reader stops, as in the first test.
            transport.notifyError(new RouteResult(1, "tunnel down"));
        } finally {
            System.clearProperty("message.channel.server");
        }
    }

    private static byte[] frame(String text) {
        // ByteBuffer writes the length big-endian. text.length equals the byte count only for
        // ASCII text such as these messages.
        return ByteBuffer.allocate(4 + text.length()).putInt(text.length()).put(text.getBytes()).array();
    }
}
