package app.connection.test.rules.dns;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A DNS rule of a session: its type (e.g. "bypass"), its parameters and the domains it applies to.
 */
public class DnsRule {
    public final String type;
    public final Map<String, Object> params;
    public final List<String> domains;

    public DnsRule(String type, Map<String, Object> params, List<String> domains) {
        this.type = type;
        this.params = params;
        this.domains = new ArrayList<>(domains);
    }
}
