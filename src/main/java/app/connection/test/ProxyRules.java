package app.connection.test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Groups the traffic rules of a session's config by their type.
 */
public final class ProxyRules {

    private ProxyRules() {
    }

    /**
     * The rules of each type, in their order.
     */
    public static HashMap<String, List<TrafficRules.Rule>> groupByType(List<TrafficRules.Rule> rules) {
        // A HashMap keeps no order between types, only each type's rule order. Example: rules
        // typed a, b, a give {a: [1st, 3rd], b: [2nd]}.
        HashMap<String, List<TrafficRules.Rule>> byType = new HashMap<>();
        for (TrafficRules.Rule rule : rules) {
            // A null type is a valid HashMap key, so rules with no type are grouped together.
            List<TrafficRules.Rule> ofType = byType.get(rule.getType());
            if (ofType == null) {
                ofType = new ArrayList<>();
                byType.put(rule.getType(), ofType);
            }
            ofType.add(rule);
        }
        return byType;
    }
}
