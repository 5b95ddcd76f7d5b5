/*
 * Checks the network-side restart. SessionConfigUpdater is given an already resolved session
 * config and a SessionLauncher over the shared SDK instance, and should bring the signed-in
 * service to CONNECTED with the config's country and a network reason in the credentials' custom
 * params.
 */
package app.connection.test;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.route.callback.ConnectionState;
import bolts.Task;

import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import com.infusiblecoder.kingvpnapp.BackendStandIn;
import com.infusiblecoder.kingvpnapp.VpnServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A resolved session config restarts the SDK instance's VPN session, for the network. */
@RunWith(AppProcessRunner.class)
public class SessionConfigUpdaterTest {

    @Test
    public void startsTheSessionWithTheConfigForTheNetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AFVpnService service = VpnServiceHost.signedInWithConsent(app);
        SessionConfig.Builder config = new SessionConfig.Builder();
        // The reason is set to m_ui so the later assertion can show that the updater replaces it:
        // the stored reason is expected to be a_network.
        config.reason = "m_ui";
        config.transport = "hydra";
        config.country("de");

        new SessionConfigUpdater(new SessionLauncher((DefaultSdkInstance) VpnSdk.getInstance()))
                .then(Task.forResult(config.build()));

        BackendStandIn.await(() -> service.getState() == ConnectionState.CONNECTED);
        assertEquals("a_network", service.controller.credentials.customParams.getString("reason"));
        // The builder's country travels in the custom params under the vl_code key.
        assertEquals("de", service.controller.credentials.customParams.getString("vl_code"));
    }
}
