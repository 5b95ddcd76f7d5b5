package org.xbill.DNS;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.channels.SocketChannel;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Sends each query to one server over a socket of its own, which the SocketDecorator gets before
 * the query is sent (so a VPN can protect it); what the decorator returns is closed after the
 * answer. Queries go over UDP, and a truncated answer is asked again over TCP. EDNS and TSIG are
 * not supported.
 */
public class DecorableProtectedResolver implements Resolver {
    private final InetAddress server;
    private final SocketDecorator decorator;
    private int port = SimpleResolver.DEFAULT_PORT;
    private boolean tcp;
    private boolean ignoreTruncation;
    private Duration timeout = Duration.ofSeconds(10);

    public DecorableProtectedResolver(InetAddress server, SocketDecorator decorator) {
        this.server = server;
        this.decorator = decorator;
    }

    /**
     * server is an address or name, optionally followed by ":port".
     */
    public static DecorableProtectedResolver create(String server, SocketDecorator decorator)
            throws UnknownHostException {
        int colon = server.indexOf(':');
        if (colon < 0 || colon != server.lastIndexOf(':')) {
            return new DecorableProtectedResolver(InetAddress.getByName(server), decorator);
        }
        DecorableProtectedResolver resolver =
                new DecorableProtectedResolver(InetAddress.getByName(server.substring(0, colon)), decorator);
        // A port that is not a number throws NumberFormatException.
        resolver.setPort(Integer.parseInt(server.substring(colon + 1)));
        return resolver;
    }

    @Override
    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public void setTCP(boolean flag) {
        this.tcp = flag;
    }

    @Override
    public void setIgnoreTruncation(boolean flag) {
        this.ignoreTruncation = flag;
    }

    @Override
    public void setEDNS(int version, int payloadSize, int flags, List<EDNSOption> options) {
        throw new UnsupportedOperationException("EDNS");
    }

    @Override
    public void setTSIGKey(TSIG key) {
        throw new UnsupportedOperationException("TSIG");
    }

    @Override
    public void setTimeout(Duration timeout) {
        this.timeout = timeout;
    }

    @Override
    public Duration getTimeout() {
        return timeout;
    }

    @Override
    public Message send(Message query) throws IOException {
        // These wire bytes are used for the UDP try and, unchanged, for a TCP retry.
        byte[] out = query.toWire(Message.MAXLENGTH);
        if (!tcp) {
            Message response = new Message(sendUdp(out));
            // A truncated UDP answer is dropped and the query is sent again over TCP, unless
            // truncation is ignored.
            if (ignoreTruncation || !response.getHeader().getFlag(Flags.TC)) {
                return response;
            }
        }
        return new Message(sendTcp(out));
    }

    private byte[] sendUdp(byte[] out) throws IOException {
        try (DatagramSocket socket = new DatagramSocket()) {
            // Decorated before connect and send, so the first packet already leaves on the
            // decorated socket.
            DecorateInfo info = decorator.decorate(socket);
            try {
                // The timeout bounds the receive: a lapse throws SocketTimeoutException, and then
                // no TCP retry follows. A zero duration means no timeout.
                socket.setSoTimeout((int) timeout.toMillis());
                // A connected datagram socket only receives packets from the server it is
                // connected to.
                socket.connect(server, port);
                socket.send(new DatagramPacket(out, out.length));
                // A MAXLENGTH buffer fits any answer, and the copy trims it to the bytes actually
                // received.
                DatagramPacket in = new DatagramPacket(new byte[Message.MAXLENGTH], Message.MAXLENGTH);
                socket.receive(in);
                return Arrays.copyOf(in.getData(), in.getLength());
            } finally {
                // Closed in finally, so the decoration is undone on errors too, and before the
                // socket itself is closed.
                info.close();
            }
        }
    }

    private byte[] sendTcp(byte[] out) throws IOException {
        // A channel's socket has its descriptor before connect, so it can be protected first.
        try (Socket socket = SocketChannel.open().socket()) {
            DecorateInfo info = decorator.decorate(socket);
            try {
                socket.setSoTimeout((int) timeout.toMillis());
                // Connect and each read are bounded separately by the same timeout.
                socket.connect(new InetSocketAddress(server, port), (int) timeout.toMillis());
                DataOutputStream output = new DataOutputStream(socket.getOutputStream());
                // DNS over TCP puts a two-byte big-endian length before each message, e.g. 0x00
                // 0x1d for 29 bytes.
                output.writeShort(out.length);
                output.write(out);
                output.flush();
                DataInputStream input = new DataInputStream(socket.getInputStream());
                // The length is read as unsigned, so an answer of up to 65535 bytes is accepted.
                byte[] answer = new byte[input.readUnsignedShort()];
                // readFully throws EOFException if the server closes before the whole answer has
                // arrived.
                input.readFully(answer);
                return answer;
            } finally {
                info.close();
            }
        }
    }
}
