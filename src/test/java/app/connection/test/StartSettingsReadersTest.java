/*
 * Checks the two readers of a started session's TunnelSettings. SessionInfoReader copies the start
 * bundle into a SessionParams it is given and returns it, and ProbeResultMapper turns the same
 * settings into ConnectionParams. Both read a bundle that SessionConfigHelper builds from one
 * fixed config, credentials and client, and both are also fed null.
 */
package app.connection.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import app.connection.common.tunnel.settings.TunnelSettings;
import app.connection.vpn.api.response.SessionInfo;
import bolts.Task;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;
import com.google.gson.Gson;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** What a session was started with, read back from its settings' start bundle (the codec's, SessionConfigHelper). */
@RunWith(AppProcessRunner.class)
public class StartSettingsReadersTest {

    /**
     * Builds settings named session-1 whose bundle holds country de, transport hydra, one extra,
     * carrier-1 and credentials with two servers, only the first of which has a country (fr).
     */
    private static TunnelSettings settings() {
        SessionConfig.Builder config = new SessionConfig.Builder();
        config.transport = "hydra";
        config.country("de");
        config.extras.put("probe_user", "u1");
        ClientInfo.Builder client = ClientInfo.newBuilder();
        client.carrierId = "carrier-1";
        client.urls.add("http://127.0.0.1/");
        SessionInfo credentials = new Gson().fromJson("{\"servers\":[{\"address\":\"127.0.0.1\",\"country\":\"fr\"},"
                + "{\"address\":\"127.0.0.2\"}],\"auth_string\":\"auth\",\"password\":\"p\"}", SessionInfo.class);
        Bundle extras = new SessionConfigHelper(new Gson()).buildBundle(config.build(), credentials, client.build(), "1", false);
        return new TunnelSettings(extras, "session-1");
    }

    @Test
    public void sessionInfoReaderFillsTheParamsFromTheStartBundle() throws Exception {
        ConnectRequest.SessionParams params = new ConnectRequest.SessionParams();

        // then hands back the very params object it filled rather than a new one.
        assertEquals(params, new SessionInfoReader(params).then(Task.forResult(settings())));
        assertEquals("de", params.config.getCountry());
        assertEquals("session-1", params.name);
        assertEquals("carrier-1", params.clientInfo.getCarrierId());
        assertEquals("carrier-1", params.carrierId);
        assertEquals("hydra", params.transport);
        assertEquals("auth", params.credentials.getAuthString());
        assertEquals(2, params.credentials.getServers().size());

        // Null settings reset the same object: country and credentials become null and the strings
        // become empty, not null.
        new SessionInfoReader(params).then(Task.forResult(null));
        assertNull(params.config.getCountry());
        assertEquals("", params.name);
        assertEquals("", params.transport);
        assertNull(params.credentials);

        // settings whose start bundle lacks the start request and the client
        new SessionInfoReader(params).then(Task.forResult(new TunnelSettings(new Bundle(), "session-2")));
        assertEquals("session-2", params.name);
        // With no client in the bundle the carrier id is null, while the name still comes from the
        // settings themselves.
        assertNull(params.carrierId);
    }

    @Test
    public void probeResultMapperGivesTheConnectionParams() throws Exception {
        ProbeResultMapper mapper = new ProbeResultMapper(new ProbeOwner(new Object(), null));

        ConnectionParams params = (ConnectionParams) mapper.then(Task.forResult(settings()));

        assertEquals("de", params.virtualLocation);
        assertEquals("hydra", params.protocol);
        // The server country is taken from the first server, the only one that carries a country
        // (fr).
        assertEquals("fr", params.serverCountry);
        assertEquals("carrier-1", params.carrierId);
        // The extra stored as probe_user is expected under the key user.
        assertEquals("u1", params.extras.get("user"));
        assertNull(mapper.then(Task.forResult(null)));
    }
}
