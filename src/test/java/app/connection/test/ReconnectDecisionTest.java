/*
 * Runs ConnectTask on a completed task carrying a SessionConfig, or null, and reads the
 * ReconnectRequest it yields from a VpnController. The decision rests on three inputs: the
 * TransportClient the NetworkStateHolder supplies, the controller's restartVpn flag, and the
 * config's keepVpnOnReconnect. The test checks each combination in turn.
 */
package app.connection.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.connection.common.transport.reconnect.ReconnectRequest;
import app.connection.common.transport.reconnect.TransportClient;
import bolts.Task;

import com.anchorfree.sdk.SessionConfig;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.TimeUnit;

/** The reconnect decision (ConnectTask, ConnectionStateTask) from a session config and the current network. */
@RunWith(AppProcessRunner.class)
public class ReconnectDecisionTest {
    /**
     * An empty TransportClient; only its identity is checked, through assertSame.
     */
    private final TransportClient network = new TransportClient() {
    };
    private final Object handler = new Object();

    private ReconnectRequest decide(TransportClient client, boolean restartVpn, SessionConfig config) throws Exception {
        // The holder's supplier returns the given client, so passing null stands for having no
        // current network.
        VpnController controller = new VpnController(new NetworkStateHolder(() -> client), restartVpn, handler);
        Task<Object> decision = Task.<Object>forResult(config).continueWithTask(new ConnectTask(controller));
        assertTrue(decision.waitForCompletion(10, TimeUnit.SECONDS));
        // A null result casts to null, which is how the no-request cases are checked.
        return (ReconnectRequest) decision.getResult();
    }

    private static SessionConfig config(boolean keepVpnOnReconnect) {
        SessionConfig.Builder builder = new SessionConfig.Builder();
        builder.keepVpnOnReconnect = keepVpnOnReconnect;
        return builder.build();
    }

    @Test
    public void restartsUnlessTheSessionKeepsTheVpnAndNeverWithoutANetwork() throws Exception {
        ReconnectRequest restart = decide(network, false, config(false));
        // With restartVpn false and keepVpnOnReconnect false, the request restarts and carries the
        // same client and handler.
        assertTrue(restart.restart);
        assertSame(network, restart.client);
        assertSame(handler, restart.handler);

        // keepVpnOnReconnect true with restartVpn false gives no restart; restartVpn true gives a
        // restart with a keeping config or with none.
        assertFalse(decide(network, false, config(true)).restart);
        assertTrue(decide(network, true, config(true)).restart);
        assertTrue(decide(network, true, null).restart);
        // With no config and restartVpn false there is no request at all, and with no network
        // there is none even when a restart is forced.
        assertNull(decide(network, false, null));
        assertNull(decide(null, true, config(false)));
    }
}
