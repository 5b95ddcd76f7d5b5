package app.connection.test;

import com.anchorfree.sdk.fireshield.FireshieldConfig;

import java.util.List;

/**
 * What a session's config is built from besides the credentials: the remote config (JSON, may
 * hold a "fireshield" block), the Fireshield settings, the DNS and proxy rules, and the host a
 * host resolver is given.
 */
public class SessionCredentialsConfig {
    /**
     * Raw JSON that readers parse. Only a "fireshield" block, if any, is looked at.
     */
    public final String configJson;
    public final FireshieldConfig fireshieldConfig;
    public final List<TrafficRules.Rule> dnsRules;
    public final List<TrafficRules.Rule> proxyRules;
    public final String host;

    /**
     * The rule lists are kept as given, not copied, so later changes to them show through here.
     */
    public SessionCredentialsConfig(String configJson, FireshieldConfig fireshieldConfig,
                                    List<TrafficRules.Rule> dnsRules, List<TrafficRules.Rule> proxyRules,
                                    String host) {
        this.configJson = configJson;
        this.fireshieldConfig = fireshieldConfig;
        this.dnsRules = dnsRules;
        this.proxyRules = proxyRules;
        this.host = host;
    }
}
