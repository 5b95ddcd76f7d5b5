/*
 * Runs the real VPN service, connected through the main screen's button, and fakes the device
 * network through Robolectric's ConnectivityManager shadow. Losing the network should pause the
 * session and schedule a reconnect. A usable network that follows reconnects, while one the
 * checkers reject (a captive portal here) gets no attempt. When the tunnel builder keeps refusing,
 * the manager stops after its maximum attempts and the service goes idle.
 */
package app.network.reconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import app.connection.test.VpnSdk;
import app.route.callback.ConnectionState;
import app.vpn.callback.StateListener;
import vpn.exceptions.VpnException;

import com.anchorfree.hdr.AFHydra;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import com.infusiblecoder.kingvpnapp.BackendStandIn;
import com.infusiblecoder.kingvpnapp.ShadowTunBuilder;
import com.infusiblecoder.kingvpnapp.VpnServiceHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The VPN service's reconnect after the device's network is lost, through the real service. */
@RunWith(AppProcessRunner.class)
public class ReconnectTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    private final List<ConnectionState> states = new CopyOnWriteArrayList<>();
    private AFVpnService service;

    @Before
    public void connect() throws Exception {
        service = VpnServiceHost.signedInWithConsent(app);
        VpnSdk.addConnectionListener(new StateListener() {
            @Override
            public void onStateChanged(ConnectionState state) {
                states.add(state);
            }

            @Override
            public void onFailure(VpnException error) {
            }
        });
        // The connect goes through the main screen's button for country de, so every test starts
        // from CONNECTED.
        VpnServiceHost.mainScreen(app, "de").binding.content.connectButton.performClick();
        BackendStandIn.await(() -> service.getState() == ConnectionState.CONNECTED);
    }

    @After
    public void deviceWorks() {
        // refuse is a static flag on the shadow, so it is cleared after each test; otherwise a
        // test that sets it would leave later tests unable to build a tunnel.
        ShadowTunBuilder.refuse = false;
    }

    /** The device's network becomes the given one (none when null), and the system tells its callbacks. */
    private void network(int type, boolean captivePortal) {
        // A negative type means no network: the active info is null and the callbacks get onLost.
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        // Math.max keeps the network id at 0 in the no-network case, so a lost callback still gets
        // a Network object.
        Network network = ShadowNetwork.newInstance(Math.max(type, 0));
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(info);
        if (info != null) {
            shadowOf(connectivity).addNetwork(network, info);
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            if (captivePortal) {
                shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
            }
            shadowOf(connectivity).setNetworkCapabilities(network, capabilities);
        }
        // Every registered callback is told of the change, which is how the service learns that
        // the network was lost or became available.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (info == null) {
                callback.onLost(network);
            } else {
                callback.onAvailable(network);
            }
        }
    }

    @Test
    public void lostNetworkPausesAndTheNextOneReconnects() throws Exception {
        network(-1, false);
        BackendStandIn.await(() -> service.getState() == ConnectionState.PAUSED && states.contains(ConnectionState.PAUSED)
                && service.reconnectionManager.scheduled);

        network(ConnectivityManager.TYPE_WIFI, false);

        BackendStandIn.await(() -> service.getState() == ConnectionState.CONNECTED);
        // TYPE_WIFI is 1, and the network built from it has id 1, which is the network the tunnel
        // is expected to have been handed last.
        assertEquals(1, AFHydra.lastNetwork);
        assertFalse(service.reconnectionManager.scheduled);
    }

    @Test
    public void networksTheCheckersRefuseMakeNoAttempt() throws Exception {
        network(-1, false);
        BackendStandIn.await(() -> service.getState() == ConnectionState.PAUSED && service.reconnectionManager.scheduled);

        network(ConnectivityManager.TYPE_WIFI, true);
        // This is a fixed wait, as there is no event to await when nothing should happen.
        Thread.sleep(300);

        assertEquals(ConnectionState.PAUSED, service.getState());
        assertEquals(0, service.reconnectionManager.attempts);
        // The reconnect stays scheduled with no attempt counted, waiting for a network the
        // checkers accept.
        assertTrue(service.reconnectionManager.scheduled);
    }

    @Test
    public void reconnectGivesUpAfterTheConfiguredAttempts() throws Exception {
        network(-1, false);
        BackendStandIn.await(() -> service.getState() == ConnectionState.PAUSED && service.reconnectionManager.scheduled);
        // The flag is set after the pause, so only the reconnect attempts, not the first connect,
        // fail to build a tunnel.
        ShadowTunBuilder.refuse = true;

        network(ConnectivityManager.TYPE_WIFI, false);

        BackendStandIn.await(() -> service.getState() == ConnectionState.IDLE);
        // attempts stops exactly at maxAttempts, after which the service drops to IDLE and the
        // schedule is cleared.
        assertEquals(service.reconnectionManager.maxAttempts, service.reconnectionManager.attempts);
        assertFalse(service.reconnectionManager.scheduled);
    }
}
