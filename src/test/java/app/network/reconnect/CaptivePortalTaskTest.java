/*
 * Checks how CaptivePortalTask finishes a connect. A true result reports the Captive portal error
 * to the listener at once, while false or null leave the decision to the captive-portal checker,
 * which reads the active network's capabilities.
 */
package app.network.reconnect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import app.vpn.callback.ConnectListener;
import bolts.Task;
import vpn.exceptions.VpnException;

import com.anchorfree.vpnsdk.reconnect.SDKCaptivePortalChecker;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

/** A flagged result reports the captive-portal error; otherwise the captive-portal check decides. */
@RunWith(AppProcessRunner.class)
public class CaptivePortalTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> outcomes = new ArrayList<>();
    /**
     * Records complete, or the error message, in the order the outcomes arrive.
     */
    private final ConnectListener listener = new ConnectListener() {
        @Override
        public void complete() {
            outcomes.add("complete");
        }

        @Override
        public void onError(VpnException error) {
            outcomes.add(error.getMessage());
        }
    };

    /**
     * Feeds the given result to the task as an already finished Bolts task.
     */
    private void run(Boolean result) {
        new CaptivePortalTask(new SDKCaptivePortalChecker(), listener, new Bundle(), null, app, null)
                .then(Task.forResult(result));
    }

    private void captivePortal() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
        // Marks the active network as behind a captive portal, which is what the checker is
        // expected to find.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @Test
    public void flaggedResultReportsTheCaptivePortalError() {
        run(true);

        assertEquals(List.of("Captive portal"), outcomes);
    }

    @Test
    public void otherwiseTheCheckDecides() {
        // No capability is set yet, so the check passes and the first outcome is complete.
        run(false);
        // This is set between the two runs, so only the second run sees the portal.
        captivePortal();
        run(null);

        assertEquals(List.of("complete", "Captive portal"), outcomes);
    }
}
