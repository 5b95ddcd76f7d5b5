/*
 * Checks that a client asked for the VPN state reaches a service registered for binding, gives it
 * the client's remote state listener and passes the service's state on to the app's own state
 * listeners. A binder stub stands in for the service, and Robolectric hands it out when the app
 * binds the service class, so the client talks to it through a binder as it would across
 * processes. The test idles the main looper so the connection is made, waits on the returned task,
 * then drains the client's executor before it reads what the listeners recorded.
 */
package service.ipc.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import org.robolectric.RuntimeEnvironment;

import app.connection.core.remote.ListenerRegistry;
import app.connection.test.ServerConfig;
import app.route.callback.ConnectionState;
import app.route.callback.RemoteMessageListener;
import app.route.callback.RemoteParcelListener;
import app.route.callback.RemoteTrafficListener;
import app.route.callback.RemoteVpnStateListener;
import app.route.callback.TrafficStats;
import app.vpn.callback.StateListener;
import bolts.Task;
import vpn.exceptions.VpnException;
import vpn.service.ipc.aidl.IVpnService;
import vpn.service.ipc.aidl.ServiceCallback;
import vpn.service.ipc.aidl.config.VpnConfig;

@RunWith(AppProcessRunner.class)
public class SessionContextTest {

    /**
     * A connected service; it is reached through the binder proxy, as from another process.
     */
    static final class ConnectedService extends IVpnService.Stub {
        /**
         * Holds the listener the client last registered; clearStateListener nulls it whatever
         * listener it is given. It is volatile so that the test thread sees a value that was set
         * on another thread.
         */
        volatile RemoteVpnStateListener stateListener;

        /**
         * Fixed answers: the state is always CONNECTED, which is the state the test expects both
         * the task and the listeners to report.
         */
        @Override public ConnectionState getState() { return ConnectionState.CONNECTED; }
        @Override public Status getStatus() { return Status.EMPTY; }
        @Override public TrafficStats getTrafficStats() { return new TrafficStats(0, 0); }
        /**
         * Commands are accepted and ignored; only the state listener is recorded, because it is
         * the only one the test checks.
         */
        @Override public void reset() { }
        @Override public void startVpn(String id, String reason, VpnConfig config, Bundle extras, ServiceCallback cb) { }
        @Override public void stopVpn(String reason, ServiceCallback cb) { }
        @Override public void updateConfig(String id, String reason, Bundle extras, ServiceCallback cb) { }
        @Override public void setStateListener(RemoteVpnStateListener listener) { stateListener = listener; }
        @Override public void setTrafficListener(RemoteTrafficListener listener) { }
        @Override public void setMessageListener(RemoteMessageListener listener) { }
        @Override public void setParcelListener(RemoteParcelListener listener) { }
        @Override public void clearStateListener(RemoteVpnStateListener listener) { stateListener = null; }
        @Override public void clearTrafficListener(RemoteTrafficListener listener) { }
        @Override public void clearMessageListener(RemoteMessageListener listener) { }
        @Override public void clearParcelListener(RemoteParcelListener listener) { }
    }

    @Test
    public void onConnectTheClientSetsItsListenersAndTakesOverTheServiceState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectedService service = new ConnectedService();
        // Robolectric returns this stub when the app binds an intent naming
        // SessionContext.SERVICE_CLASS, so a bind to that class connects to this stub.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setClassName(app, SessionContext.SERVICE_CLASS),
                new ComponentName(app, SessionContext.SERVICE_CLASS), service);
        ListenerRegistry registry = new ListenerRegistry(app);
        // Copy-on-write because the listener adds entries on the client's executor while the test
        // thread reads the list.
        final List<ConnectionState> states = new CopyOnWriteArrayList<>();
        registry.stateListeners.add(new StateListener() {
            @Override public void onStateChanged(ConnectionState state) { states.add(state); }
            @Override public void onFailure(VpnException error) { }
        });

        Task<ConnectionState> state = new ServerConfig(registry).getState();
        // Robolectric posts the connection callback to the main looper, so the looper is idled
        // before the wait lets the bind complete.
        shadowOf(Looper.getMainLooper()).idle();
        state.waitForCompletion(5, TimeUnit.SECONDS);

        assertEquals(ConnectionState.CONNECTED, state.getResult());
        // The binder the service received must be the registry's own remote listener, which shows
        // the client registered it on connect.
        assertSame(registry.remoteStateListener, service.stateListener.asBinder());
        // The state listeners run on the client's executor; this waits for what is queued there.
        Task.call(() -> null, registry.executor).waitForCompletion(5, TimeUnit.SECONDS);
        // A single entry: the app's listener saw the state exactly once.
        assertEquals(Collections.singletonList(ConnectionState.CONNECTED), states);
    }
}
