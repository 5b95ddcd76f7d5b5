/*
 * Checks the state the app process is already in when a test begins. The core singleton and
 * DependencyRegistry must hold the same SdkSession, ServerConfig and SdkEventBus objects. The
 * core's session manager must be the credentials provider's source, and its log delegate must be
 * Logger's. VpnSdk must have a backend. The second test calls onAvailable once on every registered
 * network callback and expects the core's bus to carry exactly one NetworkChangeEvent.
 */
package app.connection.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.net.ConnectivityManager;

import app.connection.test.deps.DependencyRegistry;
import app.net.monitor.NetworkChangeEvent;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import com.infusiblecoder.kingvpnapp.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import service.ipc.task.Logger;

/** The app process's start: the manifest's provider fills the registry and builds the core from it. */
@RunWith(AppProcessRunner.class)
public class SdkInitProviderTest {

    @Test
    public void appStartBuildsTheCoreFromWhatTheProviderRegisters() {
        UnifiedSdkCore core = UnifiedSdkCore.getInstance();
        DependencyRegistry registry = DependencyRegistry.getInstance();

        // assertSame checks identity, so a second instance of any of these, even an equal one,
        // fails the test.
        assertSame(registry.get(SdkSession.class, null), core.settings);
        assertSame(registry.get(ServerConfig.class, null), core.serviceHub);
        assertSame(registry.get(SdkEventBus.class, null), core.bus);
        assertSame(core.sessionManager, CredentialsContentProvider.credentialsSource);
        assertSame(core.logDelegate, Logger.DELEGATE);
        assertNotNull(VpnSdk.getInstance().getBackend());
    }

    @Test
    public void theCoreHearsEachNetworkChangeOnce() throws Exception {
        // A thread-safe list, since the listener may add from a thread other than the test's.
        List<Object> changes = new CopyOnWriteArrayList<>();
        // Counts only NetworkChangeEvent, ignoring any other traffic on the core's bus.
        UnifiedSdkCore.getInstance().bus.addListener(event -> {
            if (event instanceof NetworkChangeEvent) {
                changes.add(event);
            }
        });
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }

        BackendStandIn.await(() -> !changes.isEmpty());
        // After the first change arrives, the pause gives a late duplicate time to arrive before
        // the count is checked.
        Thread.sleep(300);
        assertEquals(1, changes.size());
    }
}
