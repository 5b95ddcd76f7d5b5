package com.anchorfree.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import app.connection.common.BackendFactory;
import app.connection.test.CarrierVpnSession;
import app.connection.test.SessionConfigHelper;
import app.connection.test.VpnSdk;
import app.connection.test.deps.DependencyRegistry;
import app.core.transport.provider.credentials.ResultValue;
import app.vpn.callback.ResultCallback;
import partner.server.PartnerApiServer;
import service.ipc.client.Status;
import vpn.exceptions.VpnException;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import com.infusiblecoder.kingvpnapp.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The VPN service's credentials request for a hydra start, answered in the app process. */
@RunWith(AppProcessRunner.class)
public class HydraCredentialsSourceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Through the backend client the hydra provider is given: the app's own SDK instance is kept
     * from the class's first test, with that test's store.
     */
    @Before
    public void signIn() throws Exception {
        BackendStandIn.ensureRunning(context);
        BackendStandIn.signIn(BackendFactory.forClient(clientInfo()));
    }

    @Test
    public void hydraStartGetsTheConfigOfTheCountrysServers() throws Exception {
        ResultValue answer = (ResultValue) load("de");

        List<String> routed = new ArrayList<>();
        // Follows routes → default → sections in the config JSON string.
        JSONArray sections = new JSONObject(answer.config).getJSONObject("routes").getJSONObject("default").getJSONArray("sections");
        for (int i = 0; i < sections.length(); i++) {
            // Only the first server and its first IP are taken from each section.
            routed.add(sections.getJSONObject(i).getJSONArray("servers").getJSONObject(0).getJSONArray("ips").getString(0));
        }
        // Order matters: the sections must follow the server order of the resource.
        assertEquals(serverAddresses("de"), routed);
        // serverParams must name hydra as the protocol.
        assertEquals("hydra", answer.serverParams.getString("server_protocol"));
    }

    @Test
    public void countryWithoutServersIsAnError() throws Exception {
        VpnException error = (VpnException) load("zz");
        // The cause is cast, so a cause of any other type fails the test with ClassCastException.
        assertEquals("INVALID_COUNTRY", ((PartnerApiException) error.getCause()).getContent());
    }

    /** The answer of the SDK's credentials source to a hydra start for the country: a ResultValue or the error. */
    private Object load(String country) throws Exception {
        SessionConfig.Builder builder = new SessionConfig.Builder();
        builder.reason = "m_ui";
        builder.transport = "hydra";
        builder.country(country);
        // The helper comes from the dependency registry, so the bundle is built the same way as
        // for a real start.
        Bundle start = DependencyRegistry.getInstance().get(SessionConfigHelper.class, null).buildBundle(builder.build(), null,
                clientInfo(), "3.5.0", false);
        // A one-element array, because the anonymous callback can only write to an effectively
        // final variable.
        Object[] answer = new Object[1];
        CredentialsContentProvider.credentialsSource.load("test", Status.EMPTY, start, new ResultCallback<ResultValue>() {
            @Override
            public void onSuccess(ResultValue value) {
                answer[0] = value;
            }

            @Override
            public void onError(VpnException error) {
                answer[0] = error;
            }
        });
        // Polls until either callback method has stored its answer.
        BackendStandIn.await(() -> answer[0] != null);
        return answer[0];
    }

    private static ClientInfo clientInfo() {
        // The client info is taken from the SDK's current connection; the cast fails unless that
        // connection is a CarrierVpnSession.
        return ((CarrierVpnSession) VpnSdk.getInstance().getConnection()).clientInfo;
    }

    private static List<String> serverAddresses(String country) throws Exception {
        List<String> addresses = new ArrayList<>();
        // The resource is looked up relative to PartnerApiServer's package and read as UTF-8;
        // try-with-resources closes the reader.
        try (InputStreamReader in = new InputStreamReader(PartnerApiServer.class.getResourceAsStream("partner-api.json"), StandardCharsets.UTF_8)) {
            for (JsonElement server : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("countries").getAsJsonArray(country)) {
                // Each server's address is added in array order, matching the order the routed
                // list is built in.
                addresses.add(server.getAsJsonObject().get("address").getAsString());
            }
        }
        return addresses;
    }
}
