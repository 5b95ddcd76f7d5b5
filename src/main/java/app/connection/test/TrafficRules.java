package app.connection.test;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The traffic rules of a session's config (DNS and proxy rules).
 */
public final class TrafficRules {

    /**
     * No instances. The class only groups the Rule type.
     */
    private TrafficRules() {
    }

    /**
     * A rule: what the tunnel does (its type, e.g. "bypass") with the traffic of its domains, and
     * the rule's parameters.
     */
    public interface Rule {
        String getType();

        Map<String, Object> getParams();

        /**
         * Tells whether getFile gives a file. A rule without domains gives null there.
         */
        boolean hasDomains();

        /**
         * The context lets a rule read its domains from outside itself.
         */
        List<String> getDomains(Context context);

        /**
         * The rule's domains as a file in dir, one a line; null for a rule without domains.
         */
        File getFile(Context context, File dir) throws IOException;
    }
}
