package com.anchorfree.pingtool;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the outside native ping tool (not available here). A ping of an address is a TCP
 * connect to one port of it (system property pingtool.port, default 80) every 200 ms, each
 * waiting at most 200 ms, on its own thread until stopPing: a connect that succeeds is an answer,
 * timed; a refused or timed-out one is a lost packet.
 */
public class PingTool {
    public static final int INTERVAL_MILLIS = 200;

    private final AtomicLong lastId = new AtomicLong();
    private final Map<Long, Ping> pings = new ConcurrentHashMap<>();

    /**
     * Starts pinging the address; returns the ping's id (never 0).
     */
    public long startPing(String ip) {
        long id = lastId.incrementAndGet();
        Ping ping = new Ping(ip, Integer.getInteger("pingtool.port", 80));
        pings.put(id, ping);
        ping.thread.start();
        return id;
    }

    /**
     * Stops the ping and gives its attempts so far, an unanswered one in flight included; null for
     * an unknown id.
     */
    public PingResult stopPing(long id) {
        Ping ping = pings.remove(id);
        return ping == null ? null : ping.stop();
    }

    private static final class Ping implements Runnable {
        final String ip;
        final int port;
        final Thread thread = new Thread(this, "ping");
        boolean stopped;
        int transmitted;
        int received;
        long answerNanos;

        Ping(String ip, int port) {
            this.ip = ip;
            this.port = port;
            thread.setDaemon(true);
        }

        @Override
        public void run() {
            while (true) {
                long start = System.nanoTime();
                synchronized (this) {
                    if (stopped) {
                        return;
                    }
                    transmitted++;
                }
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(ip, port), INTERVAL_MILLIS);
                    long took = System.nanoTime() - start;
                    synchronized (this) {
                        if (!stopped) {
                            received++;
                            answerNanos += took;
                        }
                    }
                } catch (IOException lost) {
                    // no answer
                }
                long left = INTERVAL_MILLIS - (System.nanoTime() - start) / 1_000_000;
                try {
                    Thread.sleep(Math.max(0, left));
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }

        synchronized PingResult stop() {
            stopped = true;
            thread.interrupt();
            return new PingResult(ip, transmitted, received, received == 0 ? 0f : answerNanos / 1e6f / received);
        }
    }
}
