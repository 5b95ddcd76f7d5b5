package com.infusiblecoder.kingvpnapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.account.model.User;
import app.connection.test.ServiceCallbacks;
import app.auth.model.AuthMethod;
import app.vpn.callback.ResultCallback;
import bolts.Task;
import partner.server.PartnerApiServer;
import vpn.exceptions.VpnException;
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
 * for the whole test run, with the SDK's remote file host (remote.file.url) pointed at it, and a
 * wait that runs the main looper as the app's answers come in.
 */
public final class BackendStandIn {
    /**
     * Set only in the class loader that started the server; others find the port taken.
     */
    private static PartnerApiServer server;

    private BackendStandIn() {
    }

    public static synchronized void ensureRunning(Context context) throws IOException {
        // The flags are SVGs; AndroidSVG needs the namespace-aware SAX parser Android has.
        System.setProperty("javax.xml.parsers.SAXParserFactory", SvgLoaderTest.NamespaceAwareSaxParserFactory.class.getName());
        URI base = URI.create(context.getString(R.string.partner_api_base_url));
        System.setProperty("remote.file.url", base + "storage/project/%2$s/files/%3$s/%4$s");
        if (server != null) {
            return;
        }
        try {
            // Binds the host and port of the app's own setting, so the app reaches it unchanged;
            // backlog 0 takes the default.
            server = new PartnerApiServer(new InetSocketAddress(InetAddress.getByName(base.getHost()), base.getPort()), 0);
            server.start();
        } catch (BindException alreadyThere) {
            // Started by an earlier test class (another class loader) in this run.
        }
    }

    /** Signs the app's SDK in anonymously, as the splash screen does. */
    public static void signIn() throws InterruptedException {
        signIn(MainApplication.instance.getAuthClient());
    }

    /** Signs the client in anonymously and waits for its answer. */
    public static void signIn(ServiceCallbacks client) throws InterruptedException {
        boolean[] done = new boolean[1];
        client.login(new AuthMethod("anonymous"), new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                done[0] = true;
            }

            @Override
            public void onError(VpnException error) {
                // Thrown where the callback runs, which can be the main looper while await idles
                // it.
                throw new AssertionError(error);
            }
        });
        await(() -> done[0]);
    }

    /** Runs the main looper until the task ends, for at most 20 seconds; its result, or its failure. */
    public static <T> T await(Task<T> task) throws InterruptedException {
        await(task::isCompleted);
        if (task.isFaulted()) {
            throw new AssertionError("task failed", task.getError());
        }
        return task.getResult();
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Checked once per round; each round runs 10 ms of looper time, then sleeps 10 ms.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                // fail throws, which ends the loop.
                fail("timed out");
            }
            // Advances the paused main looper's clock by 10 ms and runs what becomes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Gives background threads real time to move forward; idling the looper alone does
            // not.
            Thread.sleep(10);
        }
    }
}
