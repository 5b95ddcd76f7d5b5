package com.infusiblecoder.kingvpnapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import partner.server.PartnerApiServer;
import svg.loader.SvgLoaderTest;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The stand-in backend server where the app's setting (partner_api_base_url) points, started once
 * for the whole test run, and a wait that runs the main looper as the app's answers come in.
 */
public final class BackendStandIn {
    private static PartnerApiServer server;

    private BackendStandIn() {
    }

    public static synchronized void ensureRunning(Context context) throws IOException {
        // The flags are SVGs; AndroidSVG needs the namespace-aware SAX parser Android has.
        System.setProperty("javax.xml.parsers.SAXParserFactory", SvgLoaderTest.NamespaceAwareSaxParserFactory.class.getName());
        if (server != null) {
            return;
        }
        URI base = URI.create(context.getString(R.string.partner_api_base_url));
        try {
            server = new PartnerApiServer(new InetSocketAddress(InetAddress.getByName(base.getHost()), base.getPort()), 0);
            server.start();
        } catch (BindException alreadyThere) {
            // Started by an earlier test class (another class loader) in this run.
        }
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
