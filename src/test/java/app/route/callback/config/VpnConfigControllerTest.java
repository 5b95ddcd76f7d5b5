/*
 * Checks that VpnConfigController reads the config stored in the "vpn_config" preferences and
 * hands its transport, probe factory, handler and reconnect settings to a listener in a fixed
 * order. It then checks that a config-changed broadcast re-applies only the part that differs.
 * Recorder keeps each handed-over object in one list, so the assertions read list positions.
 * TestTransport and TestHandler appear in ClassSpec only by class name, and the controller creates
 * them from it, so they are public and static.
 */
package app.route.callback.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import app.network.reconnect.ReconnectSettings;
import app.route.TransportFactory;
import app.route.callback.VpnProtocol;
import app.route.callback.setup.ConfigHandler;
import app.vpn.callback.ConnectListener;
import bolts.Task;

import com.anchorfree.vpnsdk.network.probe.DefaultNetworkProbeFactory;
import com.anchorfree.vpnsdk.vpnservice.config.VpnConfigProvider;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import net.calrerel.probe.NetworkProbeFactory;
import net.calrerel.probe.SocketProtector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppProcessRunner.class)
public class VpnConfigControllerTest {

    public static class TestTransport implements TransportFactory {
        @Override
        public VpnProtocol create(Context context, SocketProtector protector) {
            // No protocol is ever built here; only the factory's type is checked.
            return null;
        }
    }

    public static class TestHandler implements ConfigHandler {
        @Override
        public void handle(Context context, SocketProtector socketProtector, ConnectListener connectListener, Bundle bundle) {
            // Completes at once; the test only checks that this class is the one applied.
            connectListener.complete();
        }
    }

    /** Keeps what the controller hands over, in order. */
    static class Recorder implements VpnConfigListener {
        final List<Object> applied = new ArrayList<>();

        @Override
        public void applyTransport(TransportFactory transportFactory, NetworkProbeFactory probeFactory) {
            applied.add(transportFactory);
            applied.add(probeFactory);
        }

        @Override
        public void applyHandler(ConfigHandler handler) {
            applied.add(handler);
        }

        @Override
        public void applyReconnectSettings(ReconnectSettings settings) {
            applied.add(settings);
        }
    }

    /** The stored config comes through the provider; a changed one only re-applies what changed. */
    @Test
    public void appliesTheStoredConfigThenOnlyTheChangedParts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The default config names the hydra tunnel factory, so finding a TestTransport later
        // shows the stored config was used instead of the default.
        assertEquals("app.tunnel.hydra.TunnelController$Factory", VpnConfigProvider.getDefaultConfig(context).getTransportSpec().className());
        // Gives no probe factory and no handler spec, so the defaults asserted below,
        // DefaultNetworkProbeFactory and EmptyConfigHandler.INSTANCE, fill those slots.
        VpnConfig stored = new VpnConfig(new ClassSpec<>(TestTransport.class.getName()), null, null, new ReconnectSettings(true, 3));
        // commit() writes synchronously, so the entry is in place before the controller loads it.
        context.getSharedPreferences("vpn_config", Context.MODE_PRIVATE).edit().putString("vpn_config", stored.toJson()).commit();
        // Runnable::run executes the controller's work on the calling thread, so loadConfig has
        // finished when it returns and nothing needs waiting.
        VpnConfigController controller = new VpnConfigController(context, Runnable::run);
        Recorder listener = new Recorder();

        Task<Void> load = controller.loadConfig(listener, true);

        assertNull(load.getError());
        // Four entries: transport and probe factory from applyTransport, then the handler, then
        // the reconnect settings.
        assertEquals(4, listener.applied.size());
        assertTrue(listener.applied.get(0) instanceof TestTransport);
        assertTrue(listener.applied.get(1) instanceof DefaultNetworkProbeFactory);
        assertSame(EmptyConfigHandler.INSTANCE, listener.applied.get(2));
        assertEquals(new ReconnectSettings(true, 3), listener.applied.get(3));

        // Cleared so only what the broadcast applies is counted.
        listener.applied.clear();
        new RegisterConfigReceiver(controller).then(null);
        // Differs from the stored config only in the handler spec, so applyHandler alone should be
        // called.
        VpnConfig changed = new VpnConfig(new ClassSpec<>(TestTransport.class.getName()), null, new ClassSpec<>(TestHandler.class.getName()), new ReconnectSettings(true, 3));
        // Sent by another process: the config arrives through a parcel
        Parcel parcel = Parcel.obtain();
        changed.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        context.sendBroadcast(new Intent(VpnConfigController.configChangedAction(context)).putExtra("vpn_config", VpnConfig.CREATOR.createFromParcel(parcel)));
        // Robolectric delivers broadcasts through the main looper, so idling it is what runs the
        // receiver and the re-apply.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, listener.applied.size());
        assertTrue(listener.applied.get(0) instanceof TestHandler);
    }
}
