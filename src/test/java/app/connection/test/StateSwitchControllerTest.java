/*
 * Drives the SDK core through its settings executor and bus. A stored last start or a connected
 * timestamp, followed by a client being saved, should make the core post a ClientStateParcel
 * pairing the VPN state with that client. A CnlBlockedException handed to the core's state
 * adapters should be stored as a block timestamp in its preferences.
 */
package app.connection.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import app.route.callback.ConnectionState;
import app.vpn.callback.StateListener;
import bolts.Task;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.sdk.exceptions.CnlBlockedException;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import com.infusiblecoder.kingvpnapp.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK core's state switch: the stored clients' VPN states told on the bus, and cnl blocks kept. */
@RunWith(AppProcessRunner.class)
public class StateSwitchControllerTest {

    private final UnifiedSdkCore core = UnifiedSdkCore.getInstance();
    private final List<ClientStateParcel> told = new CopyOnWriteArrayList<>();

    private static ClientInfo client(String carrierId) {
        ClientInfo.Builder builder = ClientInfo.newBuilder();
        builder.carrierId = carrierId;
        builder.urls.add("http://backend");
        return builder.build();
    }

    private void listen() {
        // Only ClientStateParcel events are kept; anything else the bus posts is ignored.
        core.bus.addListener(event -> {
            if (event instanceof ClientStateParcel) {
                told.add((ClientStateParcel) event);
            }
        });
    }

    /** A config change, as when the app saves a client. */
    private void saveClient(String carrierId) {
        // Runs ConfigSaver for the carrier on the core's settings executor; the result is not
        // awaited, so the tests poll the told list instead.
        Task.call(new ConfigSaver(core.settings, carrierId, client(carrierId),
                new UnifiedSDKConfig(UnifiedSDKConfig.newBuilder())), core.settings.executor);
    }

    @Test
    public void configChangeTellsTheStateOfTheCarrierThatStartedTheVpn() throws Exception {
        listen();
        Task.call(new LastStartSaver(core.settings, new SessionConfig.Builder().build(), client("c1")), core.settings.executor);
        // CONNECTED is posted on the bus before the save, which is why CONNECTED is the state
        // expected in the told parcel.
        core.bus.post(new PayloadParcelable(ConnectionState.CONNECTED));

        saveClient("c1");

        ClientStateParcel expected = new ClientStateParcel(Pair.create(ConnectionState.CONNECTED, client("c1")));
        BackendStandIn.await(() -> told.contains(expected));
        // Every told parcel, not just one, must be the CONNECTED parcel for c1.
        for (ClientStateParcel parcel : told) {
            assertEquals(expected, parcel);
        }
        // equal parcels (the URLs aside) hash alike
        ClientInfo.Builder elsewhere = ClientInfo.newBuilder();
        elsewhere.carrierId = "c1";
        elsewhere.urls.add("http://elsewhere");
        assertTrue(new HashSet<>(told).contains(new ClientStateParcel(Pair.create(ConnectionState.CONNECTED, elsewhere.build()))));
    }

    @Test
    public void withoutAStartAManualConnectIsToldAsConnected() throws Exception {
        listen();
        // Only a connected timestamp is stored and no last start, yet the parcel for c2 is still
        // expected to say CONNECTED.
        Task.call(new ConnectedTimestampTask(core.settings, 1234L), core.settings.executor);

        saveClient("c2");

        BackendStandIn.await(() -> told.contains(new ClientStateParcel(Pair.create(ConnectionState.CONNECTED, client("c2")))));
    }

    @Test
    public void aCnlBlockFailureOfTheVpnKeepsItsTime() {
        long before = System.currentTimeMillis();

        for (StateListener listener : core.serviceHub.registry.stateCallbacks) {
            // Only the StateAdapter instances among the registered state callbacks are handed the
            // failure.
            if (listener instanceof ListenerAdapters.StateAdapter) {
                listener.onFailure(new CnlBlockedException());
            }
        }

        // The 0 default makes the check fail when no timestamp was stored; a stored one must be no
        // earlier than the time taken before the failures.
        assertTrue(core.settings.prefs.getLong("sdk:config:cnl:blocked-ts", 0L) >= before);
    }
}
