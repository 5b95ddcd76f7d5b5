/*
 * Runs two daemon threads: one reads UDP datagrams, the other accepts TCP connections. Both pass
 * each parsed query to answer, along with whether it came over TCP. answer copies the query ID and
 * question, sets QR, then chooses NXDOMAIN, a bare TC reply or an A record from the address map.
 * close closes both sockets, which ends both loops since each checks isClosed.
 */
package org.xbill.DNS;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper: a DNS server on 127.0.0.1 (UDP and TCP on one port) answering A queries for the
 * names it is given; other names get NXDOMAIN. Names marked truncated get only a truncated answer
 * over UDP, the full one over TCP.
 */
public final class LoopbackDnsServer implements AutoCloseable {
    /**
     * Incremented once for each TCP query read in full, before it is answered; tests read it.
     */
    public final AtomicInteger tcpQueries = new AtomicInteger();
    private final Map<String, String> addresses;
    /**
     * The single name to truncate over UDP; null truncates nothing.
     */
    private final String truncated;
    private final DatagramSocket udp;
    private final ServerSocket tcp;

    public LoopbackDnsServer(Map<String, String> addresses, String truncated) throws Exception {
        this.addresses = addresses;
        this.truncated = truncated;
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        // Port 0 lets the system pick a free UDP port; the TCP socket then binds the same number,
        // with a backlog of 5, so one address serves both. The constructor throws if that TCP port
        // is taken.
        udp = new DatagramSocket(0, loopback);
        tcp = new ServerSocket(udp.getLocalPort(), 5, loopback);
        start(this::serveUdp);
        start(this::serveTcp);
    }

    public String address() {
        return "127.0.0.1:" + udp.getLocalPort();
    }

    private static void start(Runnable loop) {
        Thread thread = new Thread(loop);
        // Daemon threads do not keep the JVM alive if close is never called.
        thread.setDaemon(true);
        thread.start();
    }

    private Message answer(Message query, boolean overTcp) throws Exception {
        Record question = query.getQuestion();
        Message response = new Message(query.getHeader().getID());
        response.getHeader().setFlag(Flags.QR);
        response.addRecord(question, Section.QUESTION);
        // toString(true) drops the trailing dot, so "big.example.test." matches the map key
        // "big.example.test".
        String name = question.getName().toString(true);
        if (!addresses.containsKey(name)) {
            response.getHeader().setRcode(Rcode.NXDOMAIN);
        } else if (name.equals(truncated) && !overTcp) {
            // The truncated reply carries no answer records, so a client must retry over TCP to
            // get the address.
            response.getHeader().setFlag(Flags.TC);
        } else if (question.getType() == Type.A) {
            // TTL is 60 seconds; getByName parses the literal address without a lookup.
            response.addRecord(new ARecord(question.getName(), DClass.IN, 60,
                    InetAddress.getByName(addresses.get(name))), Section.ANSWER);
        }
        return response;
    }

    private void serveUdp() {
        // One 512-byte buffer is reused: a longer datagram is cut by receive, and each packet is
        // parsed before the next receive.
        byte[] buffer = new byte[512];
        while (!udp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                // Any failure, whether a parse, answer or send error, is swallowed, and the loop
                // waits for the next packet.
                byte[] out = answer(new Message(packet.getData()), false).toWire();
                udp.send(new DatagramPacket(out, out.length, packet.getSocketAddress()));
            } catch (Exception ignored) {
            }
        }
    }

    private void serveTcp() {
        while (!tcp.isClosed()) {
            // One query per connection; try-with-resources closes the client after the reply.
            try (Socket client = tcp.accept()) {
                DataInputStream in = new DataInputStream(client.getInputStream());
                // A TCP DNS message is preceded by a two-byte big-endian length, which
                // readUnsignedShort reads.
                byte[] query = new byte[in.readUnsignedShort()];
                in.readFully(query);
                tcpQueries.incrementAndGet();
                byte[] out = answer(new Message(query), true).toWire();
                DataOutputStream reply = new DataOutputStream(client.getOutputStream());
                // The reply gets the same two-byte length prefix.
                reply.writeShort(out.length);
                reply.write(out);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void close() throws Exception {
        // Closing makes the blocked receive and accept throw, after which isClosed ends each loop.
        udp.close();
        tcp.close();
    }
}
