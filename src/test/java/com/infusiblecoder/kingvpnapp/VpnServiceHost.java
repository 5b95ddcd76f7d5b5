package com.infusiblecoder.kingvpnapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of binding the VPN service, which Robolectric does not do by default: creates the
 * service as Android would on the first bind and hands its binder to the app's binds of it (those
 * only, not the binds of other services). The service's message channel (a server inside the
 * tunnel) is pointed at a loopback server that accepts and stays silent, and its network probe
 * pings this machine (loopback) instead of its public host.
 */
public final class VpnServiceHost {
    /**
     * Started once per JVM and never closed; every bind shares it.
     */
    private static ServerSocket messageServer;

    private VpnServiceHost() {
    }

    public static AFVpnService bind(Application app) throws IOException {
        startMessageServer();
        // Set before the service is created so its probe finds the loopback address from the
        // start.
        System.setProperty("probe.ping.host", InetAddress.getLoopbackAddress().getHostAddress());
        AFVpnService service = Robolectric.buildService(AFVpnService.class).create().get();
        Intent intent = new Intent(app, AFVpnService.class);
        // Only binds with an intent for this exact component get the service's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
        return service;
    }

    /**
     * The app signed in against the backend stand-in, the VPN service bound, and the user's
     * consent to the app's VPN given before (no consent dialog unless a test asks for one).
     */
    public static AFVpnService signedInWithConsent(Application app) throws Exception {
        BackendStandIn.ensureRunning(app);
        BackendStandIn.signIn();
        AFVpnService service = bind(app);
        // A null prepare result means consent is already given, so VpnService.prepare asks for
        // nothing.
        ShadowVpnService.setPrepareResult(null);
        return service;
    }

    /** The main screen with the given country chosen. */
    public static MainActivity mainScreen(Application app, String country) {
        // Mode 0 is MODE_PRIVATE. commit, not apply, so the value is written before the screen
        // reads it in setup. The country goes into the JSON unescaped, so it must hold no quote or
        // backslash.
        app.getSharedPreferences("cloudprefs", 0).edit().putString("instadata", "{\"selectedcountry\":\"" + country + "\"}").commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The consent dialog the start shows, answered with the given result. */
    public static void answerConsent(Application app, int result) throws Exception {
        Intent[] shown = new Intent[1];
        // Other started activities are taken off the queue and dropped while waiting.
        BackendStandIn.await(() -> (shown[0] = shadowOf(app).getNextStartedActivity()) != null
                && StartVPNServiceShadowActivity.class.getName().equals(shown[0].getComponent().getClassName()));
        Activity consent = Robolectric.buildActivity(StartVPNServiceShadowActivity.class, shown[0]).setup().get();
        // The consent screen asks for the system's dialog by startActivityForResult; the answer is
        // sent back against that same request.
        ShadowActivity.IntentForResult asked = shadowOf(consent).getNextStartedActivityForResult();
        shadowOf(consent).receiveResult(asked.intent, result, null);
    }

    private static synchronized void startMessageServer() throws IOException {
        if (messageServer != null) {
            return;
        }
        // Port 0 takes any free port; bound to loopback only, with a backlog of 50.
        messageServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Set after binding so it names the port actually taken.
        System.setProperty("message.channel.server", "127.0.0.1:" + messageServer.getLocalPort());
        Thread accept = new Thread(() -> {
            // Accepted sockets stay referenced and are never read or written, so each client sees
            // an open, silent peer.
            List<Socket> open = new ArrayList<>();
            try {
                while (true) {
                    open.add(messageServer.accept());
                }
            } catch (IOException closed) {
                // the run is over
            }
        });
        // A daemon thread, so the endless accept loop does not keep the JVM alive.
        accept.setDaemon(true);
        accept.start();
    }
}
