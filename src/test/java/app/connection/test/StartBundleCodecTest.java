package app.connection.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import app.connection.test.rules.dns.DnsRule;
import app.core.sdk.DnsConfig;
import app.core.sdk.TransportFactory;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import java.util.Collections;

/**
 * The start bundle written for a VPN start (the registry's plain Gson) is read back by the
 * credentials side, whose Gson carries the DNS rule serializer.
 */
@RunWith(AppProcessRunner.class)
public class StartBundleCodecTest {

    @Test
    public void startBundleReadsBackTheRequest() {
        SessionConfig.Builder builder = new SessionConfig.Builder().country("de");
        builder.transport = "hydra";
        builder.reason = "m_ui";
        builder.dnsRules.add(new DnsRule("bypass", Collections.<String, Object>emptyMap(), Collections.singletonList("example.org")));
        SessionConfig config = builder.build();
        ClientInfo.Builder client = ClientInfo.newBuilder();
        client.carrierId = "carrier";
        client.urls.add("http://127.0.0.1:1");
        ClientInfo clientInfo = client.build();

        Bundle bundle = new SessionConfigHelper(new Gson()).buildBundle(config, null, clientInfo, "3.5.0", false);

        Gson transportGson = new GsonBuilder().registerTypeAdapterFactory(DnsConfig.DnsRule.SERIALIZER).create();
        TransportFactory factory = new SessionConfigHelper(transportGson).fromBundle(bundle);
        assertEquals(config.getSessionId(), factory.getRequest().getSessionId());
        assertEquals("hydra", factory.getRequest().getTransport());
        assertEquals("example.org", factory.getRequest().dnsRules.get(0).domains.get(0));
        assertEquals("carrier", factory.getClientInfo().getCarrierId());
        assertFalse(factory.isReconnect() || factory.isRestore());
        assertEquals("carrier", transportGson.fromJson(bundle.getString("extra:client:info"), ClientInfo.class).getCarrierId());
        assertNull(bundle.getString("params:credentials"));
    }
}
