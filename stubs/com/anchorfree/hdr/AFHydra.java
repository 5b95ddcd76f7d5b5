package com.anchorfree.hdr;

import app.tunnel.hydra.TunnelController;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the native tunnel library (not available here). NativeA reads the session config
 * and, on a thread of its own, reports the tunnel up for the first server ip under the routes'
 * sections, then reports growing received/sent totals every 500 ms until NativeB (or the
 * NativeCLC of the next start); a config naming no server is reported as an error. NativeNW keeps
 * the last network code in {@link #lastNetwork}. No packets are carried.
 */
public final class AFHydra {

    /** The error code a config without a server is reported with. */
    public static final int ERROR_NO_SERVER = 1;

    /** The network code last passed to NativeNW. */
    public static volatile int lastNetwork;

    private static Session session;

    private AFHydra() {
    }

    public static synchronized void NativeA(Object callbackTarget, String profile, boolean b1, boolean b2, boolean b3,
                                            String config, String options) {
        session = new Session((TunnelController) callbackTarget, config);
        session.start();
    }

    /** Ends the session left from an earlier start. */
    public static synchronized void NativeCLC() {
        end();
    }

    public static void NativeNW(int network) {
        lastNetwork = network;
    }

    /** Stops the tunnel; no callback comes after this returns. */
    public static synchronized void NativeB() {
        end();
    }

    private static void end() {
        if (session != null) {
            session.end();
            session = null;
        }
    }

    /** The first ip of a server in a "sections" array anywhere in the config, or null. */
    static String firstServer(Object node) {
        if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                String ip = firstServer(array.opt(i));
                if (ip != null) {
                    return ip;
                }
            }
        } else if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            JSONArray sections = object.optJSONArray("sections");
            for (int i = 0; sections != null && i < sections.length(); i++) {
                JSONObject section = sections.optJSONObject(i);
                JSONArray servers = section == null ? null : section.optJSONArray("servers");
                for (int j = 0; servers != null && j < servers.length(); j++) {
                    JSONObject server = servers.optJSONObject(j);
                    JSONArray ips = server == null ? null : server.optJSONArray("ips");
                    if (ips != null && ips.length() > 0) {
                        return ips.optString(0);
                    }
                }
            }
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String ip = firstServer(object.opt(keys.next()));
                if (ip != null) {
                    return ip;
                }
            }
        }
        return null;
    }

    /** One started tunnel: its callbacks run under its own lock, so end() waits out a running one. */
    static final class Session extends Thread {
        final TunnelController target;
        final String config;
        boolean ended;

        Session(TunnelController target, String config) {
            super("AFHydra");
            setDaemon(true);
            this.target = target;
            this.config = config;
        }

        synchronized void end() {
            ended = true;
            interrupt();
        }

        @Override
        public void run() {
            String server;
            try {
                server = firstServer(new JSONObject(config));
            } catch (Exception e) {
                server = null;
            }
            synchronized (this) {
                if (ended) {
                    return;
                }
                if (server == null) {
                    target.onTunnelError(ERROR_NO_SERVER, "no server in config");
                    return;
                }
                target.onTunnelUp(server);
            }
            long received = 0;
            long sent = 0;
            while (true) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
                received += 4096;
                sent += 1024;
                synchronized (this) {
                    if (ended) {
                        return;
                    }
                    target.onTrafficUpdate(received, sent);
                }
            }
        }
    }
}
