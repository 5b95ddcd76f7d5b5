package app.connection.test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import app.connection.test.deps.DependencyRegistry;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import service.ipc.task.TunnelCallback;

/** The app process's start: the manifest's provider fills the registry and builds the core from it. */
@RunWith(AppProcessRunner.class)
public class SdkInitProviderTest {

    @Test
    public void appStartBuildsTheCoreFromWhatTheProviderRegisters() {
        UnifiedSdkCore core = UnifiedSdkCore.getInstance();
        DependencyRegistry registry = DependencyRegistry.getInstance();

        assertSame(registry.get(SdkSession.class, null), core.settings);
        assertSame(registry.get(ServerConfig.class, null), core.serviceHub);
        assertSame(registry.get(SdkSettings.class, null), core.storage);
        assertSame(core.sessionManager, CredentialsContentProvider.COX_2);
        assertSame(core.vpnClient, TunnelCallback.DELEGATE);
        assertNotNull(VpnSdk.getInstance().getSessionState());
    }
}
