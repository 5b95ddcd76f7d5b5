/*
 * Holds one DNS rule and writes its domains to a file on demand. The constructor copies the domain
 * list, so later changes to the caller's list do not reach the rule.
 */
package app.connection.test.rules.dns;

import android.content.Context;

import app.connection.test.TrafficRules;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import storage.util.FileMerger;

/**
 * A DNS rule of a session: its type (e.g. "bypass"), its parameters and the domains it applies to.
 */
public class DnsRule implements TrafficRules.Rule {
    public final String type;
    public final Map<String, Object> params;
    public final List<String> domains;

    public DnsRule(String type, Map<String, Object> params, List<String> domains) {
        this.type = type;
        this.params = params;
        this.domains = new ArrayList<>(domains);
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public boolean hasDomains() {
        return !domains.isEmpty();
    }

    @Override
    public List<String> getDomains(Context context) {
        return domains;
    }

    @Override
    public File getFile(Context context, File dir) throws IOException {
        // The file name joins the type with the hex hash of the domain list, as in
        // dns-bypass-<hash> for type "bypass". Equal lists in the same dir map to the same path. A
        // rule without domains writes nothing and returns null.
        return hasDomains()
                ? FileMerger.writeLines(new File(dir, "dns-" + type + "-" + Integer.toHexString(domains.hashCode())), domains)
                : null;
    }
}
