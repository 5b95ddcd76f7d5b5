package app.connection.test.rules;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/**
 * DNS rules whose domains are kept in a file.
 */
public final class DnsRule {

    private DnsRule() {
    }

    /**
     * A DNS rule of a session whose domains are the lines of a file (the file is the rule's file
     * in the session config).
     */
    public static class Rule extends app.connection.test.rules.dns.DnsRule {
        public final String filePath;

        public Rule(String type, Map<String, Object> params, String filePath) {
            // The parent gets an empty domain list. This rule's domains exist only in the file.
            super(type, params, Collections.<String>emptyList());
            this.filePath = filePath;
        }

        @Override
        public boolean hasDomains() {
            // Always true, even when the file is empty or missing.
            return true;
        }

        @Override
        public File getFile(Context context, File dir) {
            // dir is ignored. The stored path is returned and nothing is written.
            return new File(filePath);
        }
    }
}
