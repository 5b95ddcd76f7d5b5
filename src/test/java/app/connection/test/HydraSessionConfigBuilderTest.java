/*
 * Builds a hydra session config from parsed SessionInfo and two DnsRules of type bypass, then
 * reads it back through Config paths. Both rules land in one proxy-rules entry, whose file lists
 * both domains in rule order. A second entry of type proxy_peer is present even though no rule of
 * that type was given. The password is checked to be copied unchanged.
 */
package app.connection.test;

import static org.junit.Assert.assertEquals;

import app.connection.common.Config;
import app.connection.test.rules.dns.DnsRule;
import app.connection.vpn.api.response.SessionInfo;

import com.anchorfree.sdk.SessionConfig;
import com.google.gson.Gson;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The hydra session config's DNS section. */
@RunWith(AppProcessRunner.class)
public class HydraSessionConfigBuilderTest {

    @Test
    public void dnsRulesOfOneTypeShareOneFileOfAllTheirDomains() throws Exception {
        // One server address, an auth string and a password containing "$1", the characters the
        // password check below looks for.
        SessionInfo credentials = new Gson().fromJson("{\"servers\":[{\"address\":\"127.0.0.1\"}],\"auth_string\":\"a\",\"password\":\"p$1\"}", SessionInfo.class);
        // Two rules of the same type with one domain each, so the expected file holds two lines.
        List<TrafficRules.Rule> rules = Arrays.<TrafficRules.Rule>asList(
                new DnsRule("bypass", Collections.<String, Object>emptyMap(), Collections.singletonList("*facebook.com")),
                new DnsRule("bypass", Collections.<String, Object>emptyMap(), Collections.singletonList("*wtfismyip.com")));

        // Only the traffic rules are set in SessionCredentialsConfig; the second argument is empty
        // and the session config is SessionConfig.empty().
        String config = new HydraSessionConfigBuilder(new HydraDependencies.HydraDependencyHolder(RuntimeEnvironment.getApplication()))
                .build(credentials, "", new SessionCredentialsConfig(null, null, rules, null, null), SessionConfig.empty());

        // the password is written as it is, "$1" included
        assertEquals("p$1", new Config(config).get("auth/password"));
        JSONArray dnsRules = new Config(config).getArray("modules/viper/dns-proxy/proxy-rules");
        // Two entries, not three: the two bypass rules share one entry and the other entry is
        // proxy_peer.
        assertEquals(2, dnsRules.length());
        assertEquals("bypass", dnsRules.getJSONObject(0).getString("type"));
        // The file named by the first entry must exist on disk; its lines follow the order in
        // which the rules were listed.
        assertEquals(Arrays.asList("*facebook.com", "*wtfismyip.com"), Files.readAllLines(Paths.get(dnsRules.getJSONObject(0).getString("file"))));
        assertEquals("proxy_peer", dnsRules.getJSONObject(1).getString("type"));
    }
}
